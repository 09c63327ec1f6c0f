/*
 * Swaps the amount field's surrounding layout background between a focused and an unfocused
 * drawable. Each drawable is looked up by name in the running package whenever focus changes on
 * the field this listener is attached to.
 */
package com.lx.webgamesdk.activity.pay;

import android.view.View;

/**
 * 
 * 充值焦点监听器
 */
final class PayCenterFocusListener implements View.OnFocusChangeListener {
	// 上下文
	private PayCenterActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	PayCenterFocusListener(PayCenterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			activity.feeLayout.setBackgroundResource(activity.getResources().getIdentifier("lx_input_bg_p", "drawable",  activity.getPackageName()));
		}else{
			activity.feeLayout.setBackgroundResource(activity.getResources().getIdentifier("lx_input_bg_n", "drawable",  activity.getPackageName()));
		}
	}

}
