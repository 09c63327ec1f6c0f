/*
 * Pays with a prepaid card. The constructor stores the order and card fields, and request() sends
 * all of them in one WebApi.payByCard call on WebApiTask's background thread. onSuccess shows the
 * server's message after WebApiTask has seen code "0".
 */
package com.lx.webgamesdk.task;

import android.app.Activity;
import android.widget.Toast;

import com.lx.webgamesdk.api.WebApi;

import java.util.Map;

/**
 * 充值卡支付
 */
public class CardPayTask extends WebApiTask {
	private Activity activity;

	private String uid;
	private String fee;
	private String areaId;
	private String areaName;
	private String roleId;
	private String callbackInfo;
	private String notifyUrl;
	// 运营商(卡类型)
	private String operatorId;
	private String card;
	private String cardPwd;

	public CardPayTask(Activity activity, String uid, String fee,
			String areaId, String areaName, String roleId,
			String callbackInfo, String notifyUrl, String operatorId,
			String card, String cardPwd) {
		super(activity);
		this.activity = activity;
		this.uid = uid;
		this.fee = fee;
		this.areaId = areaId;
		this.areaName = areaName;
		this.roleId = roleId;
		this.callbackInfo = callbackInfo;
		this.notifyUrl = notifyUrl;
		this.operatorId = operatorId;
		this.card = card;
		this.cardPwd = cardPwd;
	}

	@Override
	protected Map request() {
		return WebApi.payByCard(uid, fee, areaId, areaName, roleId, callbackInfo,
				notifyUrl, operatorId, card, cardPwd);
	}

	/** 其他 code 的信息由 WebApiTask 提示 */
	@Override
	protected void onSuccess(Map resultMap) {
		// Runs on the main thread after WebApiTask has dismissed its progress dialog, so this
		// notice appears once the dialog has closed.
		Toast.makeText(activity, (String) resultMap.get("message"),
				Toast.LENGTH_SHORT).show();
	}
}
