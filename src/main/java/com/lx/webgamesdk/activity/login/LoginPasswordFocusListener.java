/*
 * Applies the shared focus background toggle to the login screen's passwordLayout.
 */
package com.lx.webgamesdk.activity.login;

/** 密码输入框焦点监听器. */
final class LoginPasswordFocusListener extends LoginNameFocusListener {

	LoginPasswordFocusListener(LoginActivity activity) {
		super(activity.passwordLayout);
	}
}
