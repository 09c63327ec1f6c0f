/*
 * Swaps the background of a given layout between two drawables looked up by name when an input
 * gains or loses focus; only the layout is changed, never the focused view itself.
 */
package com.lx.webgamesdk.activity.login;

import android.view.View;

/** 账号输入框焦点监听器: 有焦点时背景为 lx_input_bg_p, 否则为 lx_input_bg_n. 充值卡和账号中心的输入框也用它. */
public class LoginNameFocusListener implements View.OnFocusChangeListener {
	private View layout;

	LoginNameFocusListener(LoginActivity activity) {
		this(activity.nameLayout);
	}

	public LoginNameFocusListener(View layout) {
		this.layout = layout;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		layout.setBackgroundResource(layout.getResources().getIdentifier(
				hasFocus ? "lx_input_bg_p" : "lx_input_bg_n", "drawable",
				layout.getContext().getPackageName()));
	}
}
