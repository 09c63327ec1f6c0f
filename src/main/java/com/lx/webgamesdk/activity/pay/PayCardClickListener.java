/*
 * Handles clicks on the card top-up page by matching the clicked view against the buttons held by
 * PayCardActivity. Back and cancel just close the page, and back-to-game returns RESULT_CODE
 * first. Confirm reads the card number and password, rejects an empty field with a toast, and
 * starts CardPayTask with the activity's payer fields plus the card data.
 */
package com.lx.webgamesdk.activity.pay;

import android.view.View;
import android.widget.Toast;

import com.lx.webgamesdk.task.CardPayTask;

final class PayCardClickListener implements View.OnClickListener {
	// 上下文
	private PayCardActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	PayCardClickListener(PayCardActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 点击监听事件
	 */
	@Override
	public final void onClick(View view) {
		try {
			// 判断按钮
			if(view.equals(activity.backButton)){
				activity.finish();//关闭自己
			}else if(view.equals(activity.backGameButton)){
				// RESULT_CODE goes to the activity that opened this page with PAY_CARD_REQUEST_CODE.
				activity.setResult(PayCardActivity.RESULT_CODE);//返回游戏
				activity.finish();
			}else if(view.equals(activity.agreeButton)){
				String card = activity.numberEdit.getText().toString();// 卡号
				String cardPwd = activity.passwordEdit.getText().toString();// 密码
				// An all-space card number or password is not empty, so it passes both checks.
				if(null == card || "".equals(card)){
					Toast.makeText(activity, "请输入充值卡号码.", Toast.LENGTH_SHORT).show();
					return;
				}
				if(null == cardPwd || "".equals(cardPwd)){
					Toast.makeText(activity, "请输入充值卡密码.", Toast.LENGTH_SHORT).show();
					return;
				}
				// 执行充值
				new CardPayTask(activity, 
						activity.uid, 
						activity.fee, 
						activity.areaId, 
						activity.areaName, 
						activity.roleId, 
						activity.callbackInfo, 
						activity.notifyUrl,
						activity.operatorId,
						card,
						cardPwd).execute();
			}else if(view.equals(activity.cancelButton)){
				activity.finish();
			}
		} catch (Exception e) {
			// Any exception from a click is only printed, so the page stays as it was.
			e.printStackTrace();
		}
	}

}
