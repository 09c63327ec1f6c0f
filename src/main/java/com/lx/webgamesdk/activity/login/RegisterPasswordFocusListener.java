/*
 * Applies the shared focus background toggle to the registration screen's passwordLayout row.
 */
package com.lx.webgamesdk.activity.login;

/** 注册密码输入框焦点监听器. */
final class RegisterPasswordFocusListener extends LoginNameFocusListener {

	RegisterPasswordFocusListener(RegisterActivity activity) {
		super(activity.passwordLayout);
	}
}
