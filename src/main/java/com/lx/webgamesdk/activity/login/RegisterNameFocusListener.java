/*
 * Applies the shared focus background toggle to the registration screen's nameLayout.
 */
package com.lx.webgamesdk.activity.login;

/** 注册账号输入框焦点监听器. */
final class RegisterNameFocusListener extends LoginNameFocusListener {

	RegisterNameFocusListener(RegisterActivity activity) {
		super(activity.nameLayout);
	}
}
