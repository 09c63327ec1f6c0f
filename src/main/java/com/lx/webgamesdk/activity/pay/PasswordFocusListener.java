package com.lx.webgamesdk.activity.pay;

import android.view.View;

/**
 * 
 * 充值卡密码焦点监听器
 */
final class PasswordFocusListener implements View.OnFocusChangeListener {
	// 上下文
	private PayCardActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	PasswordFocusListener(PayCardActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			activity.passwordLayout.setBackgroundResource(activity.getResources().getIdentifier("lx_input_bg_p", "drawable",  activity.getPackageName()));
		}else{
			activity.passwordLayout.setBackgroundResource(activity.getResources().getIdentifier("lx_input_bg_n", "drawable",  activity.getPackageName()));
		}
	}

}
