/*
 * Runs the screen for entering a new password. onCreate reads the name extra and inflates the
 * layout by resource name. It wires the confirm view to a NewPasswordClickListener and the
 * password field to a NewPasswordFocusListener, and both receive this activity. Back presses do
 * nothing, so the screen cannot be left with the back key.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewPasswordActivity extends Activity {

	private static final String tag = NewPasswordActivity.class.getSimpleName();
	EditText passwordInput;
	LinearLayout passwordLayout;
	/**
	 * This class never writes it, so it stays null unless code holding the activity sets it.
	 */
	String extraValue;
	/**
	 * Taken from the intent and never shown on this screen. It is kept for listeners that hold the
	 * activity.
	 */
	String name;
	TextView confirmButton;

	private View.OnClickListener clickListener = new NewPasswordClickListener(
			this);

	/**
	 * Copies the name extra, leaving null when it is absent. Any exception is printed and
	 * swallowed.
	 */
	private void loadIntentExtras() {
		try {
			Intent intent = getIntent();
			if (intent != null)
				this.name = intent.getStringExtra("name");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		try {
			setContentView(getResources()
					.getIdentifier("lx_login_newpassword_activity", "layout",
							getPackageName()));
			// The confirm view uses the id "agree", the same id the other login screens give their
			// confirm view.
			confirmButton = (TextView) findViewById(getResources().getIdentifier(
					"agree", "id", getPackageName()));

			passwordLayout = (LinearLayout) findViewById(getResources()
					.getIdentifier("password_ll", "id", getPackageName()));

			passwordInput = (EditText) findViewById(getResources().getIdentifier(
					"password", "id", getPackageName()));

			confirmButton.setOnClickListener(clickListener);

			passwordInput
					.setOnFocusChangeListener(new NewPasswordFocusListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty without calling super, so the system back action never finishes this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * The name is read before the views are built. If printing the first exception fails, onCreate
	 * returns with nothing inflated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent intent = getIntent();
			if (intent != null) {
				this.name = intent.getStringExtra("name");
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
		}
		// A view name missing from the resources leaves a null view, and the later listener call
		// throws into the catch.
		try {
			setContentView(getResources().getIdentifier(
					"lx_login_newpassword_activity", "layout",
					getPackageName()));
			confirmButton = (TextView) findViewById(getResources()
					.getIdentifier("agree", "id", getPackageName()));

			passwordLayout = (LinearLayout) findViewById(getResources()
					.getIdentifier("password_ll", "id",
							getPackageName()));

			passwordInput = (EditText) findViewById(getResources()
					.getIdentifier("password", "id", getPackageName()));

			confirmButton.setOnClickListener(clickListener);

			passwordInput
					.setOnFocusChangeListener(new NewPasswordFocusListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
