package com.lx.webgamesdk.activity.pay;

import android.view.View;

/**
 * 
 * 充值卡卡号焦点监听器
 */
final class NumberFocusListener implements View.OnFocusChangeListener {
	// 上下文
	private PayCardActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	NumberFocusListener(PayCardActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			activity.numberLayout.setBackgroundResource(activity.getResources().getIdentifier("lx_input_bg_p", "drawable",  activity.getPackageName()));
		}else{
			activity.numberLayout.setBackgroundResource(activity.getResources().getIdentifier("lx_input_bg_n", "drawable",  activity.getPackageName()));
		}
	}

}
