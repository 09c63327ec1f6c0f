/*
 * The first page of the top-up flow. onCreate reads the payer fields from the launching Intent. It
 * then loads the layout and views by resource name, shows the current account name and the
 * customer-service contacts from PayData.connectInfo, and wires the buttons to one
 * PayCenterClickListener and the amount field to PayCenterFocusListener. The package-private view
 * and string fields are the state those listeners read and write. A confirmed amount opens the
 * category page for a result, and a back-to-game result from it closes this page too.
 */
package com.lx.webgamesdk.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.webgamesdk.b.PayData;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;
import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 
 * 充值中心
 */
public class PayCenterActivity extends Activity{
	// 请求码
	static final int REQUEST_CODE_PAY = 1001;
	// 返回按钮
	TextView backButton;
	// 回游戏按钮
	TextView backGameButton;
	// 用户账号
	private TextView titleText;
	// 充值金额
	EditText feeInput;
	// 同意按钮
	TextView agreeButton;
	// 金额布局块
	LinearLayout feeLayout;
	// 金额按钮
	TextView fee10Button,fee20Button,fee50Button,fee100Button,fee200Button,fee500Button,fee1000Button,fee2000Button;
	
	/**
	 * Holds up to seven TextView rows for customer-service contacts, filled from
	 * PayData.connectInfo.
	 */
	private LinearLayout connectionLayout;
	
	/**
	 * All of these except feeAmount come from the launching Intent and are null when an extra is
	 * missing. feeAmount is written by PayCenterClickListener from the amount field when confirm
	 * is pressed.
	 */
	String userId,feeAmount,areaId,areaName,roleId,callbackInfo,notifyUrl;
	// 日志标识
	private static final String TAG = PayCenterActivity.class.getSimpleName();
	
	/**
	 * 监听器
	 */
	private View.OnClickListener clickListener = new PayCenterClickListener(PayCenterActivity.this);
	
	/**
	 * 读取传参
	 */
	private void readIntentExtras(){
		try {
			// The extras are only stored here. The listener forwards them on to
			// PayCategoryActivity as they are, nulls included.
			Intent intent = getIntent();
			if(null != intent){
				userId = intent.getStringExtra("uid");
				areaId = intent.getStringExtra("areaId");
				areaName = intent.getStringExtra("areaName");
				roleId = intent.getStringExtra("roleId");
				callbackInfo = intent.getStringExtra("callbackInfo");
				notifyUrl = intent.getStringExtra("notifyUrl");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化组件
	 */
	private void initViews(){
		try {
			// The layout and every view are looked up by name in the running package. Any
			// exception in this block skips the remaining steps, including all listener
			// registration below.
			setContentView(getResources().getIdentifier("lx_pay_center_activity", "layout", getPackageName()));
			backButton = (TextView)findViewById(getResources().getIdentifier("back", "id", getPackageName()));
			backGameButton = (TextView) findViewById(getResources().getIdentifier("backGame", "id", getPackageName()));
			titleText = (TextView)findViewById(getResources().getIdentifier("name", "id", getPackageName()));
			
			agreeButton = (TextView)findViewById(getResources().getIdentifier("agree", "id", getPackageName()));
			feeLayout = (LinearLayout)findViewById(getResources().getIdentifier("fee_ll", "id", getPackageName()));
			feeInput = (EditText)findViewById(getResources().getIdentifier("fee", "id", getPackageName()));
			fee10Button = (TextView)findViewById(getResources().getIdentifier("fee_10", "id", getPackageName()));
			fee20Button = (TextView)findViewById(getResources().getIdentifier("fee_20", "id", getPackageName()));
			fee50Button = (TextView)findViewById(getResources().getIdentifier("fee_50", "id", getPackageName()));
			fee100Button = (TextView)findViewById(getResources().getIdentifier("fee_100", "id", getPackageName()));
			fee200Button = (TextView)findViewById(getResources().getIdentifier("fee_200", "id", getPackageName()));
			fee500Button = (TextView)findViewById(getResources().getIdentifier("fee_500", "id", getPackageName()));
			fee1000Button = (TextView)findViewById(getResources().getIdentifier("fee_1000", "id", getPackageName()));
			fee2000Button = (TextView)findViewById(getResources().getIdentifier("fee_2000", "id", getPackageName()));
			connectionLayout = (LinearLayout)findViewById(getResources().getIdentifier("connectionLl", "id", getPackageName()));
			// 显示账号
			titleText.setText(AccountManager.getCurrentAccount().getName());
			// Contacts are shown only when code is "0", in at most seven rows of "name：number".
			// For example, three contacts fill rows 0 to 2 and hide rows 3 to 6. With seven or
			// more, the hiding loop does not run and any extra contacts are dropped.
			Map<String,Object> connectMap = PayData.connectInfo;
			if(null != connectMap){
				String code = (String)connectMap.get("code");
				String message = (String)connectMap.get("message");
				LogUtil.log(TAG, "message=" + message);
				if("0".equals(code)){
					List<Map<String,String>> connectList = (List<Map<String,String>>)connectMap.get("connectinfoList");
					for (int c = 0; c < connectList.size() && c < 7;c++) {
						String name = connectList.get(c).get("name");
						String number = connectList.get(c).get("number");
						((TextView)connectionLayout.getChildAt(c)).setText(name + "：" + number);
						connectionLayout.getChildAt(c).setVisibility(View.VISIBLE);
					}
					// If connectinfoList is missing, connectList is null and the size call throws,
					// which the outer catch takes. That also skips the listener wiring.
					for (int d = connectList.size(); d < 7; d++) {
						connectionLayout.getChildAt(d).setVisibility(View.GONE);
					}
				}
			}else{
				LogUtil.log(TAG, "message=系统异常，请检查网络!");
			}
			
			backButton.setOnClickListener(clickListener);
			backGameButton.setOnClickListener(clickListener);
			agreeButton.setOnClickListener(clickListener);
			fee10Button.setOnClickListener(clickListener);
			fee20Button.setOnClickListener(clickListener);
			fee50Button.setOnClickListener(clickListener);
			fee100Button.setOnClickListener(clickListener);
			fee200Button.setOnClickListener(clickListener);
			fee500Button.setOnClickListener(clickListener);
			fee1000Button.setOnClickListener(clickListener);
			fee2000Button.setOnClickListener(clickListener);
			feeInput.setOnFocusChangeListener(new PayCenterFocusListener(PayCenterActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 刷新客服电话
	 */
	private void refreshConnectInfo(){
		// Repeats the contact-row logic of initViews. It relies on connectionLayout having been
		// set there. It has no catch, so a missing list or a short layout throws to the caller.
		Map<String,Object> connectMap = PayData.connectInfo;
		if(null != connectMap){
			String code = (String)connectMap.get("code");
			String message = (String)connectMap.get("message");
			LogUtil.log(TAG, "message=" + message);
			if("0".equals(code)){
				List<Map<String,String>> connectList = (List<Map<String,String>>)connectMap.get("connectinfoList");
				for (int c = 0; c < connectList.size() && c < 7;c++) {
					String name = connectList.get(c).get("name");
					String number = connectList.get(c).get("number");
					((TextView)connectionLayout.getChildAt(c)).setText(name + "：" + number);
					connectionLayout.getChildAt(c).setVisibility(View.VISIBLE);
				}
				for (int d = connectList.size(); d < 7; d++) {
					connectionLayout.getChildAt(d).setVisibility(View.GONE);
				}
			}
		}else{
			LogUtil.log(TAG, "message=系统异常，请检查网络!");
		}
	}
	/**
	 * REQUEST_CODE_PAY is the request code PayCenterClickListener uses. BACK_GAME_RESULT_CODE is
	 * the result PayCategoryClickListener sets on its back-to-game button, so both pages close
	 * together.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付类型页返回游戏时一并关闭
		if(requestCode == REQUEST_CODE_PAY && resultCode == PayCategoryActivity.BACK_GAME_RESULT_CODE){
			try {
				this.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onBackPressed() {
		try {
			// The floating logo window is restored with the SDK's stored context before this page
			// closes. The back and back-to-game buttons in PayCenterClickListener do the same.
			if(WebGameSdkConnect.floatWindowEnabled){
				FloatWindowManager.createLogoWindow(WebGameSdkConnect.context);
			}
			this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntentExtras runs before initViews, so the string fields are set by the time any
		// listener can fire.
		super.onCreate(savedInstanceState);
		try {
			// 读取传参
			readIntentExtras();
			// 初始化组件
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
