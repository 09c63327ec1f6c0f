/*
 * Login callback for the demo: it prints the four returned values and, only when code is "0",
 * stores the uid on the listener's activity and shows the float window.
 */
package com.lx.webgamesdk.activity;

import com.lx.webgamesdk.callback.LoginCallback;
import com.lx.webgamesdk.external.WebGameSdkConnect;

final class LoginResultListener implements LoginCallback {
	private LoginButtonClickListener loginButtonListener;

	LoginResultListener(LoginButtonClickListener loginButtonListener) {
		this.loginButtonListener = loginButtonListener;
	}

	public final void callback(String code, String userId, String timestamp,
			String sign) {
		System.out.println("code=" + code);
		System.out.println("uid=" + userId);
		System.out.println("timestamp=" + timestamp);
		System.out.println("sign=" + sign);
		// a cancelled login ("2") reports an empty uid: the game stays logged out
		if ("0".equals(code)) {
			loginButtonListener.activity.userId = userId;
			// Shown here because onResume only reopens the window once userId is set.
			WebGameSdkConnect.getInstance().showFloatWindow(loginButtonListener.activity);
		}
	}
}
