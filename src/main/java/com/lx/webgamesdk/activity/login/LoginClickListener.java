/*
 * Dispatches clicks on the login screen by comparing the view with the activity's buttons.
 * Register and find-password replace this screen with their own activities, the latter carrying
 * the typed name; the user icon opens the saved-account list for a result; login validates both
 * fields and runs a LoginTask.
 */
package com.lx.webgamesdk.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** 登录界面的点击监听器: 注册、找回密码、已保存账号、登录. */
final class LoginClickListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (view.equals(activity.registerButton)) {
				activity.startActivity(new Intent(activity, RegisterActivity.class));
				activity.finish();
			} else if (view.equals(activity.findPasswordButton)) {
				Intent intent = new Intent(activity, FindPasswordActivity.class);
				intent.putExtra("name", activity.nameInput.getText().toString());
				activity.startActivity(intent);
				activity.finish();
			} else if (view.equals(activity.userIcon)) {
				// The chosen account comes back to LoginActivity under requestCode, so this screen
				// stays open.
				activity.startActivityForResult(new Intent(activity, UserActivity.class),
						LoginActivity.requestCode);
			} else if (view.equals(activity.loginButton)) {
				String name = activity.nameInput.getText().toString();
				String password = activity.passwordInput.getText().toString();
				// The name is checked first, so when both fields are invalid only the name message
				// is shown.
				if (!name.matches("[0-9a-zA-Z]{6,20}")) {
					Toast.makeText(activity, "账号为6到20位数字或字母", Toast.LENGTH_SHORT).show();
				} else if (!password.matches("[0-9a-zA-Z]{6,20}")) {
					Toast.makeText(activity, "密码为6到20位数字或字母", Toast.LENGTH_SHORT).show();
				} else {
					new LoginTask(activity, name, password).execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
