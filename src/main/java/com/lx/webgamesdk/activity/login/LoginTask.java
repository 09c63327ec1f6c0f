/*
 * Sends the login request through WebApiTask and, on success, records the account, restores the
 * floating icon when enabled, closes the login screen and reports code "0" with the server's uid,
 * timestamp and sign to the game's callback.
 */
package com.lx.webgamesdk.activity.login;

import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.b.TextFields;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;
import com.lx.webgamesdk.task.WebApiTask;

import java.util.Map;

/** 登录的异步任务. */
final class LoginTask extends WebApiTask {
	private LoginActivity activity;
	private String name;
	private String password;

	LoginTask(LoginActivity activity, String name, String password) {
		super(activity);
		this.activity = activity;
		this.name = name;
		this.password = password;
	}

	@Override
	protected Map request() {
		return WebApi.login(activity, name, password);
	}

	@Override
	protected void onSuccess(Map resultMap) {
		TextFields account = new TextFields();
		account.setFirst(name);
		// The password is stored only when remember is ticked; otherwise an empty string is saved,
		// so the saved list keeps the name alone.
		account.setSecond(activity.rememberCheckBox.isChecked() ? password : "");
		AccountManager.saveAccount(account);
		if (WebGameSdkConnect.floatWindowEnabled) {
			FloatWindowManager.createLogoWindow(WebGameSdkConnect.context);
		}
		activity.finish();
		WebGameSdkConnect.getInstance().onLoginResult("0",
				(String) resultMap.get("uid"),
				(String) resultMap.get("timestamp"),
				(String) resultMap.get("sign"));
	}
}
