/*
 * Focus background toggle for the card number row; the View constructor lets PasswordFocusListener
 * reuse this class for another row.
 */
package com.lx.webgamesdk.activity.pay;

import android.view.View;

import com.lx.webgamesdk.activity.login.LoginNameFocusListener;

/**
 * 
 * 充值卡卡号焦点监听器
 */
class NumberFocusListener extends LoginNameFocusListener {
	/**
	 * 构造方法
	 * @param activity
	 */
	NumberFocusListener(PayCardActivity activity) {
		this(activity.numberLayout);
	}

	NumberFocusListener(View layout) {
		super(layout);
	}

}
