package com.lx.webgamesdk.activity.login;

import android.view.View;

/**
 * 账号输入框获得焦点时所在行用 lx_input_bg_p 背景，失去焦点时用 lx_input_bg_n
 */
final class NameFocusListener implements View.OnFocusChangeListener
{
	private FindPasswordActivity activity;

	NameFocusListener(FindPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		activity.nameLayout.setBackgroundResource(activity.getResources().getIdentifier(
				hasFocus ? "lx_input_bg_p" : "lx_input_bg_n", "drawable", activity.getPackageName()));
	}
}
