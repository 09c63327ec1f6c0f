/*
 * Applies the shared focus background toggle to the recovery screen's securityCodeLayout row.
 */
package com.lx.webgamesdk.activity.login;

/** 验证码输入框焦点监听器. */
final class SecurityCodeFocusListener extends LoginNameFocusListener {

	SecurityCodeFocusListener(FindPasswordActivity activity) {
		super(activity.securityCodeLayout);
	}
}
