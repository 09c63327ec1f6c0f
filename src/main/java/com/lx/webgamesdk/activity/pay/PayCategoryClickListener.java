/*
 * Routes clicks on the payment-category page. The fixed buttons are matched by identity: back
 * closes, back-to-game returns BACK_GAME_RESULT_CODE, and refresh reloads the category list. Any
 * other clicked view is a category tile, and its string tag picks the path. Tag 1 starts PayTask,
 * tags 3 and 4 both start PayOrderTask with the same fields, and tag 2 does nothing. Tags 5 to 7
 * open PayCardActivity carrying the payer fields.
 */
package com.lx.webgamesdk.activity.pay;

import android.content.Intent;
import android.view.View;

import com.lx.webgamesdk.task.PayCategoryTask;
import com.lx.webgamesdk.task.PayOrderTask;
import com.lx.webgamesdk.task.PayTask;

/**
 * 
 * 支付类型监听器
 */
final class PayCategoryClickListener implements View.OnClickListener{
	// 上下文
	private PayCategoryActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	PayCategoryClickListener(PayCategoryActivity activity) {
		this.activity = activity;
	}
	/**
	 * 点击监听事件
	 */
	@Override
	public final void onClick(View view) {
		// Tile tags are the category ids that PayCategoryHandler sets on each tile's first child.
		// A clicked view with no tag throws a NullPointerException when its tag is compared, and
		// the catch below only prints it.
		try {
			// 判断按钮
			if(view.equals(activity.backButton)){
				activity.finish();// 关闭自己
			}else if(view.equals(activity.backGameButton)){
				// PayCenterActivity waits for this result to close itself too, so the whole pay flow
				// ends.
				activity.setResult(PayCategoryActivity.BACK_GAME_RESULT_CODE);// 关闭充值
				activity.finish();
			}else if(view.equals(activity.refreshButton)){
				// A fresh PayCategoryHandler is built for each retry, and it redraws the tiles or
				// the retry message when the task reports back.
				new PayCategoryTask(activity,new PayCategoryHandler(activity)).execute();// 刷新重试按钮
			}else if(view.getTag().equals("1")){
				// 执行充值
				new PayTask(activity, 
						activity.uid, 
						activity.fee, 
						activity.areaId, 
						activity.areaName, 
						activity.roleId, 
						activity.callbackInfo, 
						activity.notifyUrl).execute();
			}else if(view.getTag().equals("2")){
				// 此类型不处理
			}else if(view.getTag().equals("3")){
					// 执行充值
					new PayOrderTask(activity, 
							activity.uid, 
							activity.fee, 
							activity.areaId, 
							activity.areaName, 
							activity.roleId, 
							activity.callbackInfo, 
							activity.notifyUrl).execute();
			}else if(view.getTag().equals("4")){
				// 执行充值
				new PayOrderTask(activity, 
						activity.uid, 
						activity.fee, 
						activity.areaId, 
						activity.areaName, 
						activity.roleId, 
						activity.callbackInfo, 
						activity.notifyUrl).execute();
			}else if(view.getTag().equals("5")){
				// Card types 5, 6 and 7 differ only in cardType, and their result comes back under
				// PAY_CARD_REQUEST_CODE. fee is passed on as the activity holds it.
				Intent intent = new Intent(activity,PayCardActivity.class);
				intent.putExtra("fee", activity.fee);
				// The tile id is forwarded unchanged as cardType. This is the only extra that
				// differs between the three card branches.
				intent.putExtra("cardType", "5");//充值类型
				intent.putExtra("uid", activity.uid);
				intent.putExtra("areaId", activity.areaId);
				intent.putExtra("areaName", activity.areaName);
				intent.putExtra("roleId", activity.roleId);
				intent.putExtra("callbackInfo", activity.callbackInfo);
				intent.putExtra("notifyUrl", activity.notifyUrl);
				// PayCardClickListener sets RESULT_CODE on its back-to-game button, and that
				// result comes back to PayCategoryActivity with this request code.
				activity.startActivityForResult(intent,PayCategoryActivity.PAY_CARD_REQUEST_CODE);
			}else if(view.getTag().equals("6")){ 
				Intent intent = new Intent(activity,PayCardActivity.class);
				intent.putExtra("fee", activity.fee);
				intent.putExtra("cardType", "6");//充值类型
				intent.putExtra("uid", activity.uid);
				intent.putExtra("areaId", activity.areaId);
				intent.putExtra("areaName", activity.areaName);
				intent.putExtra("roleId", activity.roleId);
				intent.putExtra("callbackInfo", activity.callbackInfo);
				intent.putExtra("notifyUrl", activity.notifyUrl);
				activity.startActivityForResult(intent,PayCategoryActivity.PAY_CARD_REQUEST_CODE);
			}else if(view.getTag().equals("7")){
				Intent intent = new Intent(activity,PayCardActivity.class);
				intent.putExtra("fee", activity.fee);
				intent.putExtra("cardType", "7");//充值类型
				intent.putExtra("uid", activity.uid);
				intent.putExtra("areaId", activity.areaId);
				intent.putExtra("areaName", activity.areaName);
				intent.putExtra("roleId", activity.roleId);
				intent.putExtra("callbackInfo", activity.callbackInfo);
				intent.putExtra("notifyUrl", activity.notifyUrl);
				activity.startActivityForResult(intent,PayCategoryActivity.PAY_CARD_REQUEST_CODE);
			}
		} catch (Exception e) {
			// Starting a task or an activity can throw, and the exception is only printed, so
			// nothing happens on screen for that click.
			e.printStackTrace();
		}
	}

}
