/*
 * Loads the payment category list in the background while a progress dialog shows. A successful
 * answer is stored in PayData's static fields, and the result is reported through the caller's
 * Handler with the dialog attached so the handler can close it.
 */
package com.lx.webgamesdk.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.b.PayData;

import java.util.List;
import java.util.Map;

/**
 * 获取支付类型列表
 */
public class PayCategoryTask extends AsyncTask<Integer, Integer, Map> {
	private Activity activity;
	// 结果处理
	private Handler handler;
	private ProgressDialog progressDialog;

	public PayCategoryTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = WebApiTask.showProgressDialog(activity);
	}

	@Override
	protected Map doInBackground(Integer... params) {
		return WebApi.fetchPayInfo();
	}

	@Override
	protected void onPostExecute(Map resultMap) {
		try {
			// The message starts as what 1 with the dialog as obj. Only a map whose code is "0"
			// switches it to 0, after PayData is filled, so a null map or any other code is sent
			// as 1.
			Message message = handler.obtainMessage(1, progressDialog);
			// 加载成功
			if (null != resultMap && "0".equals(resultMap.get("code"))) {
				PayData.payCategoryList = (List<Map<String, Object>>) resultMap.get("payinfolist");
				PayData.promptMessage = (String) resultMap.get("prompt");
				message.what = 0;
			}
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
