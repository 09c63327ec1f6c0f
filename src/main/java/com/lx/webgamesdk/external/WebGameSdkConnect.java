/*
 * Entry point the game calls into. login and pay store pid and gameId in SdkConfig before opening
 * SDK screens, and login also keeps the game's activity in context and the callback that
 * onLoginResult later invokes. Both pay paths fill the same intent extras, fetch contact info on a
 * new thread into PayData, then on the UI thread remove the floating icon and start the screen.
 * floatWindowEnabled, set by the show and close methods, tells other screens whether to restore
 * the icon when they close.
 */
package com.lx.webgamesdk.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lx.webgamesdk.activity.login.LoginActivity;
import com.lx.webgamesdk.activity.pay.PayCategoryActivity;
import com.lx.webgamesdk.activity.pay.PayCenterActivity;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.b.PayData;
import com.lx.webgamesdk.callback.LoginCallback;
import com.lx.webgamesdk.config.SdkConfig;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;

/** SDK 入口: 登录、充值、浮动图标、退出. */
public final class WebGameSdkConnect {

	private static WebGameSdkConnect instance = new WebGameSdkConnect();

	/** 游戏的 Activity. */
	public static Activity context;

	/** 游戏是否要显示浮动图标. */
	public static boolean floatWindowEnabled;

	/**
	 * Replaced on each login; onLoginResult always reports to the callback from the latest login.
	 */
	private LoginCallback loginCallback;

	public static WebGameSdkConnect getInstance() {
		return instance;
	}

	/** 打开登录界面, 结果交给回调. */
	public void login(Activity activity, int pid, int gameId,
			LoginCallback callback) {
		context = activity;
		loginCallback = callback;
		SdkConfig.pid = String.valueOf(pid);
		SdkConfig.gameId = String.valueOf(gameId);
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/** 登录结果. */
	public void onLoginResult(String code, String uid, String timestamp,
			String sign) {
		try {
			loginCallback.callback(code, uid, timestamp, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 定额充值. */
	public void payQuota(Activity activity, int pid, int gameId, String uid,
			String serverId, String serverName, String roleId,
			String callbackInfo, String notifyUrl, int amount) {
		Intent intent = new Intent(activity, PayCategoryActivity.class);
		// The amount travels as text under "fee"; only the quota path sets it.
		intent.putExtra("fee", String.valueOf(amount));
		pay(activity, intent, pid, gameId, uid, serverId, serverName, roleId,
				callbackInfo, notifyUrl);
	}

	/** 非定额充值. */
	public void payUnquota(Activity activity, int pid, int gameId, String uid,
			String serverId, String serverName, String roleId,
			String callbackInfo, String notifyUrl) {
		pay(activity, new Intent(activity, PayCenterActivity.class), pid,
				gameId, uid, serverId, serverName, roleId, callbackInfo,
				notifyUrl);
	}

	/** 取联系方式后打开充值界面 (界面在 onCreate 中显示联系方式). */
	private void pay(final Activity activity, final Intent intent, int pid,
			int gameId, String uid, String serverId, String serverName,
			String roleId, String callbackInfo, String notifyUrl) {
		SdkConfig.pid = String.valueOf(pid);
		SdkConfig.gameId = String.valueOf(gameId);
		intent.putExtra("uid", uid);
		intent.putExtra("areaId", serverId);
		intent.putExtra("areaName", serverName);
		intent.putExtra("roleId", roleId);
		intent.putExtra("callbackInfo", callbackInfo);
		intent.putExtra("notifyUrl", notifyUrl);
		// The network call runs on a new thread, and the screen opens only after it returns,
		// whatever it returned.
		new Thread() {
			public void run() {
				PayData.connectInfo = WebApi.fetchContactInfo();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						FloatWindowManager.removeLogoWindow(activity);
						activity.startActivity(intent);
					}
				});
			}
		}.start();
	}

	/** 显示浮动图标. */
	public void showFloatWindow(Activity activity) {
		floatWindowEnabled = true;
		FloatWindowManager.createLogoWindow(activity);
	}

	/** 关闭浮动图标. */
	public void closeFloatWindow(Context context) {
		floatWindowEnabled = false;
		FloatWindowManager.removeLogoWindow(context);
	}

	/** 退出: 上报日志 (调用方先关闭浮动图标). */
	public void exit(final Context context, final String uid) {
		// Logging runs on its own thread, so exit returns at once without waiting for the upload.
		new Thread() {
			public void run() {
				WebApi.uploadLog(context, uid, "退出");
			}
		}.start();
	}
}
