/*
 * Handles the registration screen: back returns to login, the agreement button shows the agreement
 * layout in a dialog, and agree runs register. register validates locally before any request and,
 * on success, starts RegisterSuccessActivity for a result, carrying the server's uid, timestamp
 * and sign plus the name, password and device phone.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.task.WebApiTask;
import com.lx.webgamesdk.util.DeviceInfo;

import java.util.Map;

/**
 * 注册界面的返回、注册和协议按钮。注册先检查账号、密码和是否同意协议，成功后打开注册成功界面。
 */
final class RegisterClickListener implements View.OnClickListener
{
	private RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		try
		{
			if (view.equals(activity.backButton))
				activity.goToLogin();
			if (view.equals(activity.agreeButton))
				register();
			if (view.equals(activity.agreementButton))
			{
				Dialog dialog = new Dialog(activity);
				dialog.setContentView(activity.getResources().getIdentifier(
						"lx_login_agreement_activity", "layout", activity.getPackageName()));
				dialog.show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void register()
	{
		final String name = activity.nameInput.getText().toString();
		final String password = activity.passwordInput.getText().toString();
		// The second pattern demands a letter: "123456" passes the first check but is rejected,
		// while "abc123" passes both.
		if (!name.matches("[0-9a-zA-Z]{6,20}") || !name.matches(".*[a-zA-Z].*"))
		{
			Toast.makeText(activity, "账号为6到20位数字或字母,且至少包含1位字母", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!RegisterActivity.isPasswordValid(password))
		{
			Toast.makeText(activity, "密码为6到20位数字或字母", Toast.LENGTH_SHORT).show();
			return;
		}
		// The agreement box is checked last, so errors in the fields are reported before it.
		if (!activity.agreementCheckBox.isChecked())
		{
			Toast.makeText(activity, "请同意“示例网络服务协议”", Toast.LENGTH_SHORT).show();
			return;
		}
		new WebApiTask(activity)
		{
			@Override
			protected Map request()
			{
				return WebApi.register(activity, name, password);
			}

			@Override
			protected void onSuccess(Map resultMap)
			{
				// 注册成功界面不交回密码，保存账号时用 pendingPassword 里留下的密码
				activity.pendingPassword = password;
				Intent intent = new Intent(activity, RegisterSuccessActivity.class);
				intent.putExtra("uid", (String) resultMap.get("uid"));
				intent.putExtra("name", name);
				intent.putExtra("password", password);
				intent.putExtra("phone", DeviceInfo.getMobile(activity));
				intent.putExtra("timestamp", (String) resultMap.get("timestamp"));
				intent.putExtra("sign", (String) resultMap.get("sign"));
				// Started for a result so RegisterActivity receives it under registerRequestCode;
				// the registration screen itself is not finished here.
				activity.startActivityForResult(intent, RegisterActivity.registerRequestCode);
			}
		}.execute();
	}
}
