/*
 * Applies the shared focus background toggle to the recovery screen's nameLayout.
 */
package com.lx.webgamesdk.activity.login;

/** 账号输入框焦点监听器. */
final class NameFocusListener extends LoginNameFocusListener {

	NameFocusListener(FindPasswordActivity activity) {
		super(activity.nameLayout);
	}
}
