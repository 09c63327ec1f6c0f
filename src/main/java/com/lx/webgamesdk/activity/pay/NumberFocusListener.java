package com.lx.webgamesdk.activity.pay;

import android.view.View;

/**
 * 
 * 充值卡卡号焦点监听器: 有焦点时背景为 lx_input_bg_p, 否则为 lx_input_bg_n
 */
class NumberFocusListener implements View.OnFocusChangeListener {
	// 输入框所在的布局
	private View layout;
	/**
	 * 构造方法
	 * @param activity
	 */
	NumberFocusListener(PayCardActivity activity) {
		this(activity.numberLayout);
	}

	NumberFocusListener(View layout) {
		this.layout = layout;
	}
	
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			layout.setBackgroundResource(layout.getResources().getIdentifier("lx_input_bg_p", "drawable",  layout.getContext().getPackageName()));
		}else{
			layout.setBackgroundResource(layout.getResources().getIdentifier("lx_input_bg_n", "drawable",  layout.getContext().getPackageName()));
		}
	}

}
