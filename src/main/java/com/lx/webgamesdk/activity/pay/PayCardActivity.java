/*
 * Collects a card number and password for a payment. onCreate reads the order details (fee, card
 * type, user, area, role, callback info, notify URL) from the launching intent and inflates a
 * layout looked up by name. It shows the current account's name, the fee and an operator label
 * chosen from the card type, then attaches one shared click listener to four button views and
 * focus listeners to the number and password fields. The buttons, entry fields, their layouts and
 * every order value except cardType are package-private, so same-package classes can read them.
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
import com.lx.webgamesdk.api.AccountManager;

public class PayCardActivity extends Activity
{
	TextView backButton;

	TextView backGameButton;

	TextView agreeButton;

	TextView cancelButton;

	private TextView nameText;

	private TextView feeText;

	private TextView cardText;

	private TextView promptText;

	EditText numberEdit;

	EditText passwordEdit;

	/**
	 * Raw fee string from the intent extra, shown with a currency unit; null when the extra is
	 * absent.
	 */
	String fee;

	private String cardType;

	/**
	 * Set to 0, 1 or 2 for card types 5, 6 and 7; stays null for any other card type.
	 */
	String operatorId;

	String uid;

	String areaId;

	String areaName;

	String roleId;

	String callbackInfo;

	String notifyUrl;

	LinearLayout numberLayout;

	LinearLayout passwordLayout;

	/**
	 * PayCategoryActivity.onActivityResult compares against this value, together with request code
	 * 2002, to decide that a card payment finished and the category screen should close too.
	 */
	static int RESULT_CODE = 3001;

	/**
	 * Created when the activity object is constructed, before onCreate runs; one instance receives
	 * clicks from all four button views.
	 */
	private View.OnClickListener clickListener = new PayCardClickListener(
			this);

	private void loadIntentExtras()
	{
		try
		{
			Intent intent = getIntent();
			if (intent != null)
			{
				this.fee = intent.getStringExtra("fee");
				this.cardType = intent.getStringExtra("cardType");
				this.uid = intent.getStringExtra("uid");
				this.areaId = intent.getStringExtra("areaId");
				this.areaName = intent.getStringExtra("areaName");
				this.roleId = intent.getStringExtra("roleId");
				this.callbackInfo = intent.getStringExtra("callbackInfo");
				this.notifyUrl = intent.getStringExtra("notifyUrl");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initViews()
	{
		try
		{
			setContentView(getResources().getIdentifier("lx_pay_card_activity", "layout", getPackageName()));
			this.backButton = ((TextView) findViewById(getResources().getIdentifier("back",
					"id", getPackageName())));
			this.backGameButton = ((TextView) findViewById(getResources().getIdentifier("backGame",
					"id", getPackageName())));
			this.agreeButton = ((TextView) findViewById(getResources().getIdentifier("agree",
					"id", getPackageName())));
			this.cancelButton = ((TextView) findViewById(getResources().getIdentifier("cancel",
					"id", getPackageName())));
			this.nameText = ((TextView) findViewById(getResources().getIdentifier("name",
					"id", getPackageName())));
			this.feeText = ((TextView) findViewById(getResources().getIdentifier("fee", "id", getPackageName())));
			this.cardText = ((TextView) findViewById(getResources().getIdentifier("card",
					"id", getPackageName())));
			this.numberLayout = ((LinearLayout) findViewById(getResources().getIdentifier(
					"number_ll", "id", getPackageName())));
			this.passwordLayout = ((LinearLayout) findViewById(getResources().getIdentifier(
					"password_ll", "id", getPackageName())));
			this.numberEdit = ((EditText) findViewById(getResources().getIdentifier("number",
					"id", getPackageName())));
			this.passwordEdit = ((EditText) findViewById(getResources().getIdentifier("password", "id", getPackageName())));
			this.promptText = ((TextView) findViewById(getResources().getIdentifier("prompt",
					"id", getPackageName())));
			this.nameText.setText(AccountManager.getCurrentAccount().getName());
			this.feeText.setText(this.fee + " 元");
			// Card type 5/6/7 selects the mobile operator
			if ("5".equals(this.cardType))
			{
				this.cardText.setText("移动");
				this.operatorId = "0";
			} else if ("6".equals(this.cardType))
			{
				this.cardText.setText("联通");
				this.operatorId = "1";
			} else if ("7".equals(this.cardType))
			{
				this.cardText.setText("电信");
				this.operatorId = "2";
			}
			this.promptText.setText(PayData.promptMessage);

			this.backButton.setOnClickListener(this.clickListener);
			this.backGameButton.setOnClickListener(this.clickListener);
			this.agreeButton.setOnClickListener(this.clickListener);
			this.cancelButton.setOnClickListener(this.clickListener);
			this.numberEdit.setOnFocusChangeListener(new NumberFocusListener(
					this));
			this.passwordEdit
					.setOnFocusChangeListener(new PasswordFocusListener(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Closes without calling setResult, so unless a result was set earlier the caller gets the
	 * default cancelled result.
	 */
	@Override
	public void onBackPressed()
	{
		try
		{
			finish();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			Intent intent = getIntent();
			if (intent != null)
			{
				this.fee = intent.getStringExtra("fee");
				this.cardType = intent.getStringExtra("cardType");
				this.uid = intent.getStringExtra("uid");
				this.areaId = intent.getStringExtra("areaId");
				this.areaName = intent.getStringExtra("areaName");
				this.roleId = intent.getStringExtra("roleId");
				this.callbackInfo = intent.getStringExtra("callbackInfo");
				this.notifyUrl = intent.getStringExtra("notifyUrl");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Kept in a separate try from the extras, so a failure while reading them still lets the
		// views be set up.
		try
		{
			// Layout and view ids are resolved by name with getIdentifier in the running app's
			// package, which yields 0 for an unknown name; any failure in this block is printed
			// and the rest of the setup is skipped.
			setContentView(getResources().getIdentifier("lx_pay_card_activity", "layout", getPackageName()));
			this.backButton = ((TextView) findViewById(getResources().getIdentifier(
					"back", "id", getPackageName())));
			this.backGameButton = ((TextView) findViewById(getResources()
					.getIdentifier("backGame", "id", getPackageName())));
			this.agreeButton = ((TextView) findViewById(getResources().getIdentifier("agree",
					"id", getPackageName())));
			this.cancelButton = ((TextView) findViewById(getResources().getIdentifier(
					"cancel", "id", getPackageName())));
			this.nameText = ((TextView) findViewById(getResources().getIdentifier("name",
					"id", getPackageName())));
			this.feeText = ((TextView) findViewById(getResources().getIdentifier("fee",
					"id", getPackageName())));
			this.cardText = ((TextView) findViewById(getResources().getIdentifier(
					"card", "id", getPackageName())));
			this.numberLayout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("number_ll", "id", getPackageName())));
			this.passwordLayout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("password_ll", "id", getPackageName())));
			this.numberEdit = ((EditText) findViewById(getResources().getIdentifier(
					"number", "id", getPackageName())));
			this.passwordEdit = ((EditText) findViewById(getResources().getIdentifier(
					"password", "id", getPackageName())));
			this.promptText = ((TextView) findViewById(getResources().getIdentifier(
					"prompt", "id", getPackageName())));
			// Reads the name of the account AccountManager reports as current at creation; the
			// label is set once and later account changes do not update it.
			this.nameText.setText(AccountManager.getCurrentAccount().getName());
			// With fee 30 the label reads 30 元; a missing fee extra gives null 元.
			this.feeText.setText(this.fee + " 元");
			// Any card type other than 5, 6 or 7 leaves the card label at its layout text and
			// operatorId null.
			if ("5".equals(this.cardType))
			{
				this.cardText.setText("移动");
				this.operatorId = "0";
			} else if ("6".equals(this.cardType))
			{
				this.cardText.setText("联通");
				this.operatorId = "1";
			} else if ("7".equals(this.cardType))
			{
				this.cardText.setText("电信");
				this.operatorId = "2";
			}
			// Read once here, so later changes to PayData.promptMessage are not shown until the
			// screen is recreated.
			this.promptText.setText(PayData.promptMessage);
			this.backButton.setOnClickListener(this.clickListener);
			this.backGameButton.setOnClickListener(this.clickListener);
			this.agreeButton.setOnClickListener(this.clickListener);
			this.cancelButton.setOnClickListener(this.clickListener);
			// Both focus listeners receive this activity, through which they can reach its
			// package-private fields.
			this.numberEdit.setOnFocusChangeListener(new NumberFocusListener(this));

			this.passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
