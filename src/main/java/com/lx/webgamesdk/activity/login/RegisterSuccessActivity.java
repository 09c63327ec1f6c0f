/*
 * Shows the registration confirmation and hands the result back to RegisterActivity. onCreate
 * copies uid, phone, timestamp, sign, name and password from the intent, shows the name and
 * password, and starts a CountdownThread. The thread steps the count from 5 down to 0 once a
 * second, posting a RegisterSuccessRunnable each step. It then posts returnResult to the main
 * thread, which returns everything except the password with successResultCode and finishes.
 * resultSent, set by returnResult, keeps the countdown from sending the result a second time. Back
 * presses are ignored.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class RegisterSuccessActivity extends Activity {

	static final String tag = RegisterSuccessActivity.class.getSimpleName();

	TextView timeText;
	private TextView nameText;
	private TextView passwordText;
	TextView enterGameButton;
	private View.OnClickListener clickListener = new RegisterSuccessClickListener(
			this);
	/**
	 * Created on the main thread during construction, so work posted through it, including
	 * returnResult from the countdown, runs on the UI thread.
	 */
	Handler handler = new Handler();

	String uid;
	String phone;
	String timestamp;
	String sign;
	String name;
	private String password;
	/**
	 * Checked by the countdown's final step and set only by returnResult.
	 */
	boolean resultSent = false;
	/**
	 * The result RegisterActivity checks in onActivityResult.
	 */
	static int successResultCode = 2001;
	/**
	 * The background thread writes it each second, and code on the UI thread reads it for the
	 * label.
	 */
	int countdown;

	@SuppressWarnings("unused")
	private void loadIntentExtras() {
		try {
			Intent intent = getIntent();
			if (intent != null) {
				this.uid = intent.getStringExtra("uid");
				this.phone = intent.getStringExtra("phone");
				this.timestamp = intent.getStringExtra("timestamp");
				this.sign = intent.getStringExtra("sign");
				this.name = intent.getStringExtra("name");
				this.password = intent.getStringExtra("password");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		try {
			setContentView(getResources().getIdentifier(
					"lx_login_registersuccess_activity", "layout",
					getPackageName()));

			enterGameButton = (TextView) findViewById(getResources()
					.getIdentifier("enterGame", "id", getPackageName()));

			nameText = (TextView) findViewById(getResources().getIdentifier(
					"name", "id", getPackageName()));

			passwordText = (TextView) findViewById(getResources()
					.getIdentifier("password", "id", getPackageName()));

			timeText = (TextView) findViewById(getResources().getIdentifier(
					"time", "id", getPackageName()));

			nameText.setText(this.name);

			passwordText.setText(this.password);

			enterGameButton.setOnClickListener(this.clickListener);

			new CountdownThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No password extra is added, so RegisterActivity saves its own pendingPassword. setResult
	 * must come before finish for the code and data to reach the caller.
	 */
	void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("uid", this.uid);
		intent.putExtra("name", this.name);
		intent.putExtra("phone", this.phone);
		intent.putExtra("timestamp", this.timestamp);
		intent.putExtra("sign", this.sign);
		setResult(successResultCode, intent);
		resultSent = true;
		finish();
	}

	/**
	 * Empty and without super, so back never closes the screen. It ends only through returnResult.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * If printing the first exception fails, onCreate returns before any view or countdown exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent intent = getIntent();
			if (intent != null) {
				this.uid = intent.getStringExtra("uid");
				this.phone = intent.getStringExtra("phone");
				this.timestamp = intent.getStringExtra("timestamp");
				this.sign = intent.getStringExtra("sign");
				this.name = intent.getStringExtra("name");
				this.password = intent.getStringExtra("password");
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
		}
		try {
			setContentView(getResources().getIdentifier(
					"lx_login_registersuccess_activity", "layout",
					getPackageName()));

			enterGameButton = (TextView) findViewById(getResources()
					.getIdentifier("enterGame", "id", getPackageName()));

			nameText = (TextView) findViewById(getResources().getIdentifier(
					"name", "id", getPackageName()));

			passwordText = (TextView) findViewById(getResources()
					.getIdentifier("password", "id", getPackageName()));

			timeText = (TextView) findViewById(getResources().getIdentifier(
					"time", "id", getPackageName()));

			nameText.setText(this.name);

			passwordText.setText(this.password);

			enterGameButton.setOnClickListener(this.clickListener);

			// Started only after every view has been set. If an earlier lookup throws, the catch
			// skips this line and no countdown ever returns the result.
			new CountdownThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the current countdown on the time label. Runs on the main thread.
	 */
	static void updateCountdown(RegisterSuccessActivity activity) {
		activity.timeText.setText(String.valueOf(activity.countdown));
	}
}

	// Counts down on the time label, then returns the registration result
	class CountdownThread extends Thread {
		/**
		 * The thread reads and writes this activity's countdown, handler and resultSent fields.
		 */
		RegisterSuccessActivity activity;

		CountdownThread(RegisterSuccessActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				// The runnable is posted for counts 5, 4, 3, 2 and 1, with a one-second sleep
				// after each. After the fifth decrement the count is 0 and the loop ends, about
				// five seconds in.
				activity.countdown = 5;
				while (activity.countdown > 0) {
					// Receives the thread rather than the activity. It reaches the screen through
					// the thread's activity field.
					activity.runOnUiThread(new RegisterSuccessRunnable(this));
					Thread.sleep(1000);
					activity.countdown = activity.countdown - 1;
				}
				// The final step goes through the main-thread handler so that setResult and finish
				// run on the UI thread. The resultSent check there skips the call when the result
				// has already been sent.
				activity.handler
						.post(new Runnable() {
							public void run() {
								if (!activity.resultSent) {
									activity.returnResult();
								}
							}
						});
			} catch (Exception e) {
				// An interrupted sleep lands here, which ends the countdown without returning a
				// result.
				e.printStackTrace();
			}
		}
	}
