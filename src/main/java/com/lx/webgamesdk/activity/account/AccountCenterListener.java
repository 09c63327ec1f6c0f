/*
 * Single click handler for the account center: it compares the clicked view with the activity's
 * modify and back buttons, calls modifyPassword or onBackPressed, and prints any exception.
 */
package com.lx.webgamesdk.activity.account;

import android.view.View;

/**
 * 账号中心的点击监听
 */
final class AccountCenterListener implements View.OnClickListener {
	private AccountCenterActivity activity;

	AccountCenterListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (view.equals(activity.modifyButton)) {
				activity.modifyPassword();
			} else if (view.equals(activity.backButton)) {
				activity.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
