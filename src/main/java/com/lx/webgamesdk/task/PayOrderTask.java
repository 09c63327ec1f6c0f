package com.lx.webgamesdk.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lx.webgamesdk.api.WebApi;

import java.util.Map;

import standin.unionpay.UnionPayActivity;

/**
 * ChinaPay 下单，并交银联支付
 */
public class PayOrderTask extends AsyncTask<Integer, Integer, Map> {
	/** 银联支付请求码，结果回到 PayCategoryActivity.onActivityResult */
	private static final int UNIONPAY_REQUEST_CODE = 2003;
	private Activity activity;
	private ProgressDialog progressDialog;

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
		return WebApi.payByChinaPay(uid, fee, areaId, areaName, roleId, callbackInfo, notifyUrl);
	}

	@Override
	protected void onPostExecute(Map resultMap) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (null != resultMap) {
				if ("0".equals(resultMap.get("code"))) {
					// 交易流水号交给银联支付
					Intent intent = new Intent(activity, UnionPayActivity.class);
					intent.putExtra("tn", (String) resultMap.get("tn"));
					activity.startActivityForResult(intent, UNIONPAY_REQUEST_CODE);
				} else {
					Toast.makeText(activity, (String) resultMap.get("message"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "系统异常，请检查网络!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
