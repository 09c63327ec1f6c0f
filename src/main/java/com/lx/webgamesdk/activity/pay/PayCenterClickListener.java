/*
 * Handles every click on the top-up center. Back and back-to-game both restore the floating logo
 * window when it is enabled and then close the page. The preset amount buttons only write their
 * value into the amount field. Confirm validates that field and opens PayCategoryActivity with the
 * parsed amount and the payer fields taken from PayCenterActivity.
 */
package com.lx.webgamesdk.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;

/**
 * 
 * 充值监听器
 */
final class PayCenterClickListener implements View.OnClickListener {
	// 上下文
	private PayCenterActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	PayCenterClickListener(PayCenterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View view) {
		try {
			// 判断按钮
			if(view.equals(activity.backButton)){
				if(WebGameSdkConnect.floatWindowEnabled){
					FloatWindowManager.createLogoWindow(WebGameSdkConnect.context);
				}
				activity.finish();// 关闭自己
			}else if(view.equals(activity.backGameButton)){
				if(WebGameSdkConnect.floatWindowEnabled){
					FloatWindowManager.createLogoWindow(WebGameSdkConnect.context);
				}
				activity.finish();// 返回游戏
			}else if(view.equals(activity.agreeButton)){
				// 充值金额
				activity.feeAmount = activity.feeInput.getText().toString();
				// fee stays 0 whenever the text is empty or cannot be parsed. That makes zero the
				// single value the check below rejects. For example, "abc" and "0" both show the
				// toast.
				int fee = 0;
				// Non-numeric text, or a value outside int range, counts as no amount.
				if(null != activity.feeAmount && !"".equals(activity.feeAmount))try{fee = Integer.valueOf(activity.feeAmount);}catch(NumberFormatException e){fee = 0;}
				if(null == activity.feeAmount || "".equals(activity.feeAmount) || activity.feeAmount.length() <= 0 || fee == 0){
					Toast.makeText(activity, "请输入金额", Toast.LENGTH_SHORT).show();
					return;
				}else{
					Intent intent = new Intent(activity,PayCategoryActivity.class);
					// The parsed int is sent rather than the raw text, so "0050" reaches the
					// category page as "50".
					intent.putExtra("fee", "" + fee);
					intent.putExtra("uid", activity.userId);
					intent.putExtra("areaId", activity.areaId);
					intent.putExtra("areaName", activity.areaName);
					intent.putExtra("roleId", activity.roleId);
					intent.putExtra("callbackInfo", activity.callbackInfo);
					intent.putExtra("notifyUrl", activity.notifyUrl);
					// With REQUEST_CODE_PAY, PayCenterActivity closes when the category page returns
					// BACK_GAME_RESULT_CODE.
					activity.startActivityForResult(intent,PayCenterActivity.REQUEST_CODE_PAY);
				}
			}else if(view.equals(activity.fee10Button)){
				// The preset buttons do not start a payment. The value is read back from the field
				// only when confirm is pressed.
				activity.feeInput.setText("10");
			}else if(view.equals(activity.fee20Button)){
				activity.feeInput.setText("20");
			}else if(view.equals(activity.fee50Button)){
				activity.feeInput.setText("50");
			}else if(view.equals(activity.fee100Button)){
				activity.feeInput.setText("100");
			}else if(view.equals(activity.fee200Button)){
				activity.feeInput.setText("200");
			}else if(view.equals(activity.fee500Button)){
				activity.feeInput.setText("500");
			}else if(view.equals(activity.fee1000Button)){
				activity.feeInput.setText("1000");
			}else if(view.equals(activity.fee2000Button)){
				activity.feeInput.setText("2000");
			}
		} catch (Exception e) {
			// A failure while building the Intent or starting the activity is only printed, and
			// the page stays open.
			e.printStackTrace();
		}
	}

}
