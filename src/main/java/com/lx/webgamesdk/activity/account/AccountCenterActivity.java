/*
 * Account center screen: shows the logged-in account name and lets the user change its password.
 * onCreate binds views by resource name and routes the modify and back buttons to one shared
 * AccountCenterListener, which calls back into modifyPassword or onBackPressed. The password
 * change runs as a WebApiTask whose request uses the name read in onCreate, so that name must be
 * set before the modify button is used.
 */
package com.lx.webgamesdk.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.webgamesdk.activity.login.LoginNameFocusListener;
import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;
import com.lx.webgamesdk.task.WebApiTask;

import java.util.Map;

/**
 * 账号中心: 显示当前账号, 修改密码.
 */
public class AccountCenterActivity extends Activity {

	/**
	 * Read once in onCreate from the current account; the password change is always sent for this
	 * name.
	 */
	String name;
	EditText newPasswordInput;
	LinearLayout newPasswordLayout;
	TextView modifyButton;
	TextView backButton;

	private AccountCenterListener listener = new AccountCenterListener(this);

	/**
	 * Looks up a view id by its resource name in this app's package; getIdentifier returns 0 when
	 * no such id exists.
	 */
	private int id(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure here, such as a missing layout or view id, is printed and leaves the screen
		// only partly set up.
		try {
			setContentView(getResources().getIdentifier(
					"lx_account_center_activity", "layout", getPackageName()));
			name = AccountManager.getCurrentAccount().getName();
			((TextView) findViewById(id("name"))).setText(name);
			newPasswordLayout = (LinearLayout) findViewById(id("newPassword_ll"));
			newPasswordInput = (EditText) findViewById(id("newPassword"));
			modifyButton = (TextView) findViewById(id("modifypassword"));
			backButton = (TextView) findViewById(id("back"));

			newPasswordInput.setOnFocusChangeListener(new LoginNameFocusListener(newPasswordLayout));
			modifyButton.setOnClickListener(listener);
			backButton.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 关闭账号中心, 游戏显示浮动图标时放回图标. */
	@Override
	public void onBackPressed() {
		finish();
		if (WebGameSdkConnect.floatWindowEnabled) {
			FloatWindowManager.createLogoWindow(WebGameSdkConnect.context);
		}
	}

	/** 检查新密码后在后台修改密码. */
	void modifyPassword() {
		final String password = newPasswordInput.getText().toString();
		// Example: "abc123" passes; "abc12" (five characters) or "abc_123" (underscore) gets a
		// toast and no request is sent.
		if (!password.matches("[0-9a-zA-Z]{6,20}")) {
			Toast.makeText(this, "密码为6到20位数字或字母", Toast.LENGTH_SHORT).show();
			return;
		}
		new WebApiTask(this) {
			@Override
			protected Map request() {
				return WebApi.changePassword(name, password);
			}

			/** 修改成功时提示服务器的信息. */
			@Override
			protected void onSuccess(Map result) {
				Toast.makeText(AccountCenterActivity.this, (String) result.get("message"),
						Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
