package com.lx.webgamesdk.activity.login;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.b.TextFields;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;

import java.util.Map;

/** 登录的异步任务. */
final class LoginTask extends AsyncTask {
	private LoginActivity activity;
	private String name;
	private String password;
	private ProgressDialog progressDialog;

	LoginTask(LoginActivity activity, String name, String password) {
		this.activity = activity;
		this.name = name;
		this.password = password;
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
	protected Object doInBackground(Object[] params) {
		return WebApi.login(activity, name, password);
	}

	@Override
	protected void onPostExecute(Object result) {
		try {
			progressDialog.dismiss();
			Map resultMap = (Map) result;
			if (resultMap == null) {
				Toast.makeText(activity, "系统异常，请检查网络!", Toast.LENGTH_SHORT).show();
			} else if ("0".equals(resultMap.get("code"))) {
				TextFields account = new TextFields();
				account.setFirst(name);
				account.setSecond(activity.rememberCheckBox.isChecked() ? password : "");
				AccountManager.saveAccount(account);
				AccountManager.setCurrentAccount(name);
				if (WebGameSdkConnect.floatWindowEnabled) {
					FloatWindowManager.createLogoWindow(WebGameSdkConnect.context);
				}
				activity.finish();
				WebGameSdkConnect.getInstance().onLoginResult("0",
						(String) resultMap.get("uid"),
						(String) resultMap.get("timestamp"),
						(String) resultMap.get("sign"));
			} else {
				Toast.makeText(activity, (String) resultMap.get("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
