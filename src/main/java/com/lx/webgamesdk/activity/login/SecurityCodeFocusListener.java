package com.lx.webgamesdk.activity.login;

import android.view.View;

/**
 * 验证码输入框获得焦点时所在行用 lx_input_bg_p 背景，失去焦点时用 lx_input_bg_n
 */
final class SecurityCodeFocusListener implements View.OnFocusChangeListener
{
	private FindPasswordActivity activity;

	SecurityCodeFocusListener(FindPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		activity.securityCodeLayout.setBackgroundResource(activity.getResources().getIdentifier(
				hasFocus ? "lx_input_bg_p" : "lx_input_bg_n", "drawable", activity.getPackageName()));
	}
}
