/*
 * Handles the confirm button of the new-password screen: the password must pass
 * RegisterActivity.isPasswordValid, then resetPassword is sent for the name this screen holds, and
 * on success LoginActivity starts with name and password extras while this screen closes.
 */
package com.lx.webgamesdk.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lx.webgamesdk.api.WebApi;

import com.lx.webgamesdk.task.WebApiTask;

import java.util.Map;

/**
 * 确定：检查新密码后重置，成功后带着账号和新密码回到登录界面。
 */
final class NewPasswordClickListener implements View.OnClickListener
{
	private NewPasswordActivity activity;

	NewPasswordClickListener(NewPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		try
		{
			// Any click on a view using this listener counts as confirm; the clicked view itself
			// is not checked.
			final String password = activity.passwordInput.getText().toString();
			if (!RegisterActivity.isPasswordValid(password))
			{
				Toast.makeText(activity, "密码为6到20位数字或字母", Toast.LENGTH_SHORT).show();
				return;
			}
			new WebApiTask(activity)
			{
				@Override
				protected Map request()
				{
					return WebApi.resetPassword(activity.name, password);
				}

				@Override
				protected void onSuccess(Map resultMap)
				{
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("name", activity.name);
					intent.putExtra("password", password);
					activity.startActivity(intent);
					activity.finish();
				}
			}.execute();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
