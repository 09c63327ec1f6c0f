/*
 * Applies the shared focus background toggle to the recovery screen's phoneLayout.
 */
package com.lx.webgamesdk.activity.login;

/** 手机号码输入框焦点监听器. */
final class PhoneFocusListener extends LoginNameFocusListener {

	PhoneFocusListener(FindPasswordActivity activity) {
		super(activity.phoneLayout);
	}
}
