/*
 * Drives the password recovery screen. Clicks are matched against the activity's buttons: back
 * returns to login, the code button validates name and phone and then requests an SMS code, agree
 * checks the code with the server and on success opens NewPasswordActivity, and contact shows
 * support contacts in a dialog. A successful code request stores the returned key on the activity
 * and starts a 60-second countdown that disables the code button; checkCode sends that key back,
 * so the code has to be requested first.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.task.WebApiTask;

import java.util.List;
import java.util.Map;

/**
 * 找回密码界面的返回、获取验证码、确定和联系客服按钮。
 */
final class FindPasswordClickListener implements View.OnClickListener
{
	private FindPasswordActivity activity;

	/** 验证码按钮上的倒计时：每秒减一，到 0 时恢复默认文字 */
	private Runnable countdownRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Starting at 60 the button reads 60, 59, ... 1, each tick reposting itself one second
			// later, and the tick after 1 finds 0 and re-enables the button.
			if (activity.countdown > 0)
			{
				activity.securityCodeButton.setText(activity.getString(string("lx_securityCodeBtn_number"),
						activity.countdown));
				activity.countdown--;
				activity.securityCodeButton.postDelayed(this, 1000);
			}
			else
			{
				// defaultText is set in onSuccess before the countdown starts, so here it holds
				// the code button's normal label.
				activity.securityCodeButton.setText(FindPasswordActivity.defaultText);
				activity.securityCodeButton.setEnabled(true);
			}
		}
	};

	FindPasswordClickListener(FindPasswordActivity activity)
	{
		this.activity = activity;
	}

	private int string(String name)
	{
		return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
	}

	@Override
	public final void onClick(View view)
	{
		try
		{
			if (view.equals(activity.backButton))
				activity.goToLogin();
			if (view.equals(activity.securityCodeButton))
				sendCode();
			if (view.equals(activity.agreeButton))
				checkCode();
			if (view.equals(activity.contactButton))
				showContacts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void sendCode()
	{
		final String name = activity.nameInput.getText().toString();
		final String phone = activity.phoneInput.getText().toString();
		// Validation runs before any request: name must be 6 to 20 letters or digits and phone
		// exactly 11 digits, so a 10-digit phone stops here with a toast.
		if (!name.matches("[0-9a-zA-Z]{6,20}"))
		{
			Toast.makeText(activity, "账号为6到20位数字或字母", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!phone.matches("[0-9]{11}"))
		{
			Toast.makeText(activity, "手机号码为11位数字", Toast.LENGTH_SHORT).show();
			return;
		}
		new WebApiTask(activity)
		{
			@Override
			protected Map request()
			{
				// stepIndex is sent as text with both the code request and the reset check.
				return WebApi.sendVerificationCode(name, phone,
						String.valueOf(FindPasswordActivity.stepIndex));
			}

			@Override
			protected void onSuccess(Map resultMap)
			{
				// The returned skey is kept on the activity for checkCode to send together with
				// the typed code.
				activity.securityCodeKey = (String) resultMap.get("skey");
				FindPasswordActivity.defaultText = activity.getString(string("lx_securityCodeBtn"));
				activity.countdown = 60;
				activity.securityCodeButton.setEnabled(false);
				countdownRunnable.run();
			}
		}.execute();
	}

	private void checkCode()
	{
		final String name = activity.nameInput.getText().toString();
		final String phone = activity.phoneInput.getText().toString();
		final String code = activity.securityCodeInput.getText().toString();
		// Only the code's format is checked here; name and phone are taken from the inputs as they
		// stand at this click.
		if (!code.matches("[0-9]{6}"))
		{
			Toast.makeText(activity, "短信验证码为6位数字", Toast.LENGTH_SHORT).show();
			return;
		}
		new WebApiTask(activity)
		{
			@Override
			protected Map request()
			{
				return WebApi.resetWithKey(name, phone, code, activity.securityCodeKey,
						String.valueOf(FindPasswordActivity.stepIndex));
			}

			@Override
			protected void onSuccess(Map resultMap)
			{
				// The recovered name is passed on so NewPasswordActivity resets that account's
				// password; this screen then closes.
				Intent intent = new Intent(activity, NewPasswordActivity.class);
				intent.putExtra("name", name);
				activity.startActivity(intent);
				activity.finish();
			}
		}.execute();
	}

	/** 联系客服：每行一个客服的名称和号码 */
	private void showContacts()
	{
		new WebApiTask(activity)
		{
			@Override
			protected Map request()
			{
				return WebApi.fetchContactInfo();
			}

			@Override
			protected void onSuccess(Map resultMap)
			{
				StringBuilder text = new StringBuilder();
				// Each contact map becomes one line, e.g. name "Support" and number "12345" give
				// "Support: 12345" followed by a newline.
				for (Object contact : (List) resultMap.get("connectinfoList"))
				{
					text.append(((Map) contact).get("name")).append(": ")
							.append(((Map) contact).get("number")).append("\n");
				}
				Dialog dialog = new Dialog(activity);
				dialog.setContentView(activity.getResources().getIdentifier(
						"lx_login_connection_activity", "layout", activity.getPackageName()));
				((TextView) dialog.findViewById(activity.getResources().getIdentifier(
						"contactinfo", "id", activity.getPackageName()))).setText(text);
				dialog.show();
			}
		}.execute();
	}
}
