package com.lx.webgamesdk.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lx.webgamesdk.api.WebApi;

import java.util.Map;

/**
 * 充值卡支付
 */
public class CardPayTask extends AsyncTask<Integer, Integer, Map> {
	private Activity activity;
	private ProgressDialog progressDialog;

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
	protected void onPreExecute() {
		try {
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier(
					"lx_progressbar_dialog", "layout", activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Map doInBackground(Integer... params) {
		return WebApi.payByCard(uid, fee, areaId, areaName, roleId, callbackInfo,
				notifyUrl, operatorId, card, cardPwd);
	}

	@Override
	protected void onPostExecute(Map resultMap) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (null != resultMap) {
				Toast.makeText(activity, (String) resultMap.get("message"),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "系统异常，请检查网络!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
