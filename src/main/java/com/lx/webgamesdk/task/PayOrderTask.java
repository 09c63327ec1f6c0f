/*
 * Places a ChinaPay order for the given player and amount, then passes the returned transaction
 * number to UnionPayActivity. WebApiTask runs request() off the main thread and calls onSuccess
 * only for code "0".
 */
package com.lx.webgamesdk.task;

import android.app.Activity;
import android.content.Intent;

import com.lx.webgamesdk.api.WebApi;

import java.util.Map;

import standin.unionpay.UnionPayActivity;

/**
 * ChinaPay 下单，并交银联支付
 */
public class PayOrderTask extends WebApiTask {
	/** 银联支付请求码，结果回到 PayCategoryActivity.onActivityResult */
	private static final int UNIONPAY_REQUEST_CODE = 2003;
	private Activity activity;

	private String uid;
	private String fee;
	private String areaId;
	private String areaName;
	private String roleId;
	private String callbackInfo;
	private String notifyUrl;

	public PayOrderTask(Activity activity, String uid, String fee,
			String areaId, String areaName, String roleId,
			String callbackInfo, String notifyUrl) {
		super(activity);
		this.activity = activity;
		this.uid = uid;
		this.fee = fee;
		this.areaId = areaId;
		this.areaName = areaName;
		this.roleId = roleId;
		this.callbackInfo = callbackInfo;
		this.notifyUrl = notifyUrl;
	}

	@Override
	protected Map request() {
		return WebApi.payByChinaPay(uid, fee, areaId, areaName, roleId, callbackInfo, notifyUrl);
	}

	@Override
	protected void onSuccess(Map resultMap) {
		// 交易流水号交给银联支付
		Intent intent = new Intent(activity, UnionPayActivity.class);
		intent.putExtra("tn", (String) resultMap.get("tn"));
		// The task's activity starts the payment screen, so that activity receives request code
		// 2003 and this task never sees the payment outcome.
		activity.startActivityForResult(intent, UNIONPAY_REQUEST_CODE);
	}
}
