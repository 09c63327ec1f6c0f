/*
 * Starts the SDK login on each click, passing the demo activity's gameId and channelId and a
 * LoginResultListener that wraps this listener.
 */
package com.lx.webgamesdk.activity;

import android.view.View;

import com.lx.webgamesdk.external.WebGameSdkConnect;

/** 登录按钮监听器. */
final class LoginButtonClickListener implements View.OnClickListener {
	DemoActivity activity;

	LoginButtonClickListener(DemoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		WebGameSdkConnect.getInstance().login(activity, activity.gameId,
				activity.channelId, new LoginResultListener(this));
	}
}
