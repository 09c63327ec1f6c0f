/*
 * Runs one web API call per task. onPreExecute shows the progress dialog, doInBackground calls the
 * subclass's request(), and onPostExecute dismisses the dialog and then picks the network toast,
 * onSuccess, or the server's message. Subclasses supply only request() and onSuccess(), and
 * PayCategoryTask reuses showProgressDialog.
 */
package com.lx.webgamesdk.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

/**
 * 后台访问 WEB API，期间显示进度框。code 为 "0" 时交给 onSuccess，否则提示返回的信息，没有结果时提示网络异常。
 */
public abstract class WebApiTask extends AsyncTask {
	private Activity activity;
	private ProgressDialog progressDialog;

	protected WebApiTask(Activity activity) {
		this.activity = activity;
	}

	/** 在后台线程访问接口 */
	protected abstract Map request();

	/** 成功时在主线程调用 */
	protected abstract void onSuccess(Map resultMap);

	@Override
	protected Object doInBackground(Object[] params) {
		return request();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = showProgressDialog(activity);
	}

	/** 显示 lx_progressbar_dialog 进度框 */
	static ProgressDialog showProgressDialog(Activity activity) {
		ProgressDialog progressDialog = null;
		try {
			// If show or setContentView throws, the error is only printed, and the caller gets
			// whatever dialog exists so far, which may be null.
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier(
					"lx_progressbar_dialog", "layout", activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return progressDialog;
	}

	@Override
	protected void onPostExecute(Object result) {
		Map resultMap = (Map) result;
		try {
			progressDialog.dismiss();
			// The order matters: a null map means no answer at all, and only then is code compared
			// as the string "0", so a numeric 0 takes the message branch.
			if (null == resultMap) {
				Toast.makeText(activity, "系统异常，请检查网络!", Toast.LENGTH_SHORT).show();
			} else if ("0".equals(resultMap.get("code"))) {
				onSuccess(resultMap);
			} else {
				Toast.makeText(activity, (String) resultMap.get("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
