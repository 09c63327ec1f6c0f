/*
 * Fixed-amount payment button: when a user is logged in it passes the activity's gameId,
 * channelId, payMode and uid, plus fixed test values, to payQuota; otherwise it shows a log-in
 * prompt.
 */
package com.lx.webgamesdk.activity;

import android.view.View;
import android.widget.Toast;

import com.lx.webgamesdk.external.WebGameSdkConnect;

final class QuotaPayClickListener implements View.OnClickListener {
	private DemoActivity activity;

	QuotaPayClickListener(DemoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (this.activity.userId != null) {
			WebGameSdkConnect.getInstance().payQuota(
					this.activity,
					this.activity.gameId,
					this.activity.channelId,
					this.activity.userId,
					"1",
					"测试服", 
					"roleId", 
					"callbackInfo",
					"http://pay.example/testNotice.jsp", 
					this.activity.payMode);
		} else {
			Toast.makeText(this.activity, "请先登录", Toast.LENGTH_SHORT).show();
		}
	}
}
