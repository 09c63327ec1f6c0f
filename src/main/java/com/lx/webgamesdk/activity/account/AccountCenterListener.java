package com.lx.webgamesdk.activity.account;

import android.view.View;

/**
 * 账号中心的点击和输入框焦点监听
 */
final class AccountCenterListener implements View.OnClickListener, View.OnFocusChangeListener {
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

	/** 输入框获得焦点时换背景. */
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		activity.newPasswordLayout.setBackgroundResource(activity.getResources().getIdentifier(
				hasFocus ? "lx_input_bg_p" : "lx_input_bg_n", "drawable", activity.getPackageName()));
	}
}
