/*
 * Reuses the card number listener's View constructor to toggle the card password row.
 */
package com.lx.webgamesdk.activity.pay;

/**
 * 
 * 充值卡密码焦点监听器
 */
final class PasswordFocusListener extends NumberFocusListener {
	/**
	 * 构造方法
	 * @param activity
	 */
	PasswordFocusListener(PayCardActivity activity) {
		super(activity.passwordLayout);
	}

}
