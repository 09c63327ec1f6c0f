/*
 * Demo screen that wires three buttons to the SDK: login, fixed-amount payment and open-amount
 * payment. The userId field is the shared login state: it is null until LoginResultListener stores
 * a uid on success, and the payment clicks, back press, pause and resume all check it before
 * calling the SDK.
 */
package com.lx.webgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.ultralisk.gameapp.yjsg.jadegreatLianXu.R;

import com.lx.webgamesdk.external.WebGameSdkConnect;

public final class DemoActivity extends Activity {
	int gameId = 8;
	int channelId = 3;
	int payMode = 1;
	/**
	 * Null means not logged in; the listeners in this package read and write it directly.
	 */
	String userId = null;

	public final void onBackPressed() {
		// super runs first, so the default back handling finishes the activity before the float
		// window is closed and exit is reported for the logged-in user.
		super.onBackPressed();
		if (this.userId != null) {
			WebGameSdkConnect.getInstance().closeFloatWindow(this);
			WebGameSdkConnect.getInstance().exit(getApplicationContext(),
					this.userId);
		} else {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		}
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lx_demo_activity);

		Button loginButton = (Button) findViewById(R.id.lx_demo_activity_buttonLeft);
		loginButton.setVisibility(View.VISIBLE);
		loginButton.setText("登录");
		loginButton.setOnClickListener(new LoginButtonClickListener(this));

		Button quotaPayButton = (Button) findViewById(R.id.lx_demo_activity_buttonCenter);
		quotaPayButton.setVisibility(View.VISIBLE);
		quotaPayButton.setText("定额充值");
		quotaPayButton.setOnClickListener(new QuotaPayClickListener(this));

		Button unquotaPayButton = (Button) findViewById(R.id.lx_demo_activity_buttonRight);
		unquotaPayButton.setVisibility(View.VISIBLE);
		unquotaPayButton.setText("非定额充值");
		unquotaPayButton.setOnClickListener(new UnquotaPayClickListener(this));
	}

	protected final void onPause() {
		if (this.userId != null) {
			WebGameSdkConnect.getInstance().closeFloatWindow(this);
		}
		super.onPause();
	}

	protected final void onResume() {
		if (this.userId != null) {
			WebGameSdkConnect.getInstance().showFloatWindow(this);
		}
		super.onResume();
	}
}
