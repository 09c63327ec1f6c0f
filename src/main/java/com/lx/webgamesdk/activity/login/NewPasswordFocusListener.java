/*
 * Applies the shared focus background toggle to the new-password screen's passwordLayout.
 */
package com.lx.webgamesdk.activity.login;

/** 新密码输入框焦点监听器. */
final class NewPasswordFocusListener extends LoginNameFocusListener {

	NewPasswordFocusListener(NewPasswordActivity activity) {
		super(activity.passwordLayout);
	}
}
