/*
 * Creates accounts and completes registration through RegisterSuccessActivity. onCreate wires
 * shared click and focus listeners. onActivityResult then waits for the pairing of
 * registerRequestCode with successResultCode. That result carries uid, name, phone, timestamp and
 * sign but no password, so the saved account's password comes from pendingPassword set on this
 * activity. Backing out goes to a fresh LoginActivity instead of returning a result.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;
import com.lx.webgamesdk.b.TextFields;
import com.lx.webgamesdk.util.RandomUtil;

/**
 * Registration screen. The name field is prefilled with "kx" plus
 * RandomUtil.randomString(8). On the success result it saves the account and reports login
 * "0".
 */
public class RegisterActivity extends Activity {

	private static final String tag = RegisterActivity.class.getSimpleName();
	EditText passwordInput;
	EditText nameInput;
	TextView agreementButton;
	/**
	 * Must hold the entered password before the success result arrives, because onActivityResult
	 * saves it as the account's second field.
	 */
	String pendingPassword;
	String pendingName;
	TextView backButton;
	TextView agreeButton;
	LinearLayout nameLayout;
	LinearLayout passwordLayout;
	CheckBox agreementCheckBox;
	/**
	 * One instance serves the back, agree and agreement views.
	 */
	private View.OnClickListener clickListener = new RegisterClickListener(
			this);
	/**
	 * Static and non-final. onActivityResult accepts only this request code together with
	 * RegisterSuccessActivity's successResultCode.
	 */
	static int registerRequestCode = 1001;

	/**
	 * Looks views up by resource name. Any that is missing turns into a null view whose first use
	 * throws into the catch, skipping the steps after it.
	 */
	private void initViews() {
		try {
			setContentView(getResources().getIdentifier(
					"lx_login_register_activity", "layout", getPackageName()));

			backButton = (TextView) findViewById(getResources().getIdentifier(
					"back", "id", getPackageName()));

			agreeButton = (TextView) findViewById(getResources().getIdentifier(
					"agree", "id", getPackageName()));

			agreementButton = (TextView) findViewById(getResources()
					.getIdentifier("agreement", "id", getPackageName()));

			nameLayout = (LinearLayout) findViewById(getResources()
					.getIdentifier("name_ll", "id", getPackageName()));

			passwordLayout = (LinearLayout) findViewById(getResources()
					.getIdentifier("password_ll", "id", getPackageName()));

			nameInput = (EditText) findViewById(getResources().getIdentifier(
					"name", "id", getPackageName()));

			passwordInput = (EditText) findViewById(getResources()
					.getIdentifier("password", "id", getPackageName()));

			agreementCheckBox = (CheckBox) findViewById(getResources()
					.getIdentifier("agreementCheckBox", "id", getPackageName()));

			backButton.setOnClickListener(this.clickListener);

			agreeButton.setOnClickListener(this.clickListener);

			agreementButton.setOnClickListener(this.clickListener);

			nameInput.setText("kx" + RandomUtil.randomString(8));

			nameInput.setOnFocusChangeListener(new RegisterNameFocusListener(
					this));

			passwordInput
					.setOnFocusChangeListener(new RegisterPasswordFocusListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The new LoginActivity gets no extras, so it shows the account AccountManager currently
	 * holds.
	 */
	final void goToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	/**
	 * 密码是否有效
	 */
	static boolean isPasswordValid(String password) {
		try {
			if (!password.matches("[0-9a-zA-Z]{6,20}"))
				return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The missing braces make this condition guard the whole try block below.
		if ((requestCode == registerRequestCode)
				&& (resultCode == RegisterSuccessActivity.successResultCode))

			try {
				// finish runs before the extras are checked, so a matching result closes this
				// screen even when data is null and nothing is saved.
				finish();
				if (data != null) {
					String uid = data.getStringExtra("uid");
					String name = data.getStringExtra("name");
					String phone = data.getStringExtra("phone");
					String timestamp = data.getStringExtra("timestamp");
					String sign = data.getStringExtra("sign");

					// The field order must match LoginActivity, which reads getFirst as the name
					// and getSecond as the password.
					TextFields textFields = new TextFields();
					textFields.setFirst(name);
					textFields.setSecond(pendingPassword);
					textFields.setThird(phone);

					AccountManager.saveAccount(textFields);
					if (WebGameSdkConnect.floatWindowEnabled) {
						FloatWindowManager
								.createLogoWindow(WebGameSdkConnect.context);
					}
					// "0" reports success, where LoginActivity's back action reports "2".
					WebGameSdkConnect.getInstance().onLoginResult("0", uid,
							timestamp, sign);

				}
			} catch (Exception e) {

				e.printStackTrace();
			}
	}

	/**
	 * super is not called, so back always leads to login.
	 */
	@Override
	public void onBackPressed() {
		try {
			goToLogin();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads no intent extras. Every lookup failure lands in the catch, and the nested try only
	 * keeps a failing printStackTrace from escaping.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(getResources().getIdentifier(
					"lx_login_register_activity", "layout", getPackageName()));

			backButton = (TextView) findViewById(getResources().getIdentifier(
					"back", "id", getPackageName()));

			agreeButton = (TextView) findViewById(getResources().getIdentifier(
					"agree", "id", getPackageName()));

			agreementButton = (TextView) findViewById(getResources()
					.getIdentifier("agreement", "id", getPackageName()));

			nameLayout = (LinearLayout) findViewById(getResources()
					.getIdentifier("name_ll", "id", getPackageName()));

			passwordLayout = (LinearLayout) findViewById(getResources()
					.getIdentifier("password_ll", "id", getPackageName()));

			nameInput = (EditText) findViewById(getResources().getIdentifier(
					"name", "id", getPackageName()));

			passwordInput = (EditText) findViewById(getResources()
					.getIdentifier("password", "id", getPackageName()));

			agreementCheckBox = (CheckBox) findViewById(getResources()
					.getIdentifier("agreementCheckBox", "id", getPackageName()));

			backButton.setOnClickListener(this.clickListener);

			agreeButton.setOnClickListener(this.clickListener);

			agreementButton.setOnClickListener(this.clickListener);

			nameInput.setText("kx" + RandomUtil.randomString(8));

			nameInput.setOnFocusChangeListener(new RegisterNameFocusListener(
					this));

			passwordInput
					.setOnFocusChangeListener(new RegisterPasswordFocusListener(
							this));
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

}
