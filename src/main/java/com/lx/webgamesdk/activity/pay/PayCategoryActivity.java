/*
 * Shows the current account's name and the fee with up to seven contact rows, and routes clicks on
 * eight category frames and three navigation views to one listener. onCreate copies the order
 * details from the launching intent and inflates a layout found by name. It then fills the contact
 * rows from PayData.connectInfo, attaches the listener and finally starts a PayCategoryTask with a
 * PayCategoryHandler for this activity. onActivityResult closes this screen with
 * BACK_GAME_RESULT_CODE when the card screen reports RESULT_CODE, and otherwise turns a pay_result
 * extra into a toast.
 */
package com.lx.webgamesdk.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.webgamesdk.task.PayCategoryTask;
import com.lx.webgamesdk.b.PayData;
import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.util.LogUtil;

import java.util.List;
import java.util.Map;

public class PayCategoryActivity extends Activity
{
	/**
	 * Log tag used by showConnectionInfo.
	 */
	private static final String TAG = PayCategoryActivity.class
			.getSimpleName();

	TextView backButton;

	TextView backGameButton;

	private TextView nameText;

	private TextView feeText;

	/**
	 * refreshMessageText and refreshButton are package-private, reachable by same-package classes
	 * such as PayCategoryClickListener and PayCategoryHandler.
	 */
	TextView refreshMessageText;

	TextView refreshButton;

	/**
	 * Eight category frames, ids payCategory01 to payCategory08, all wired to the same click
	 * listener.
	 */
	private FrameLayout category1Frame;

	private FrameLayout category2Frame;

	private FrameLayout category3Frame;

	private FrameLayout category4Frame;

	private FrameLayout category5Frame;

	private FrameLayout category6Frame;

	private FrameLayout category7Frame;

	private FrameLayout category8Frame;

	/**
	 * Container whose first seven children must be TextViews, because showConnectionInfo indexes
	 * children 0 to 6 directly.
	 */
	private LinearLayout connectionLayout;

	/**
	 * Looked up by ids payCategoryLlParent01 and payCategoryLlParent02; package-private so
	 * same-package classes can reach them.
	 */
	LinearLayout category1Layout;

	LinearLayout category2Layout;

	/**
	 * Order details copied from the launching intent's extras of the same names; each stays null
	 * when its extra is absent.
	 */
	String uid;

	String fee;

	String areaId;

	String areaName;

	String roleId;

	String callbackInfo;

	String notifyUrl;

	private static int DEFAULT_CATEGORY = 1;

	private static String CATEGORY_1 = "1";

	private static String CATEGORY_2 = "2";

	private static String CATEGORY_3 = "3";

	private static String CATEGORY_4 = "4";

	private static String CATEGORY_5 = "5";

	private static String CATEGORY_6 = "6";

	private static String CATEGORY_7 = "7";

	private static int pendingCategory = 0;

	/**
	 * The result sent to this screen's caller on back-to-game, and after a card payment returns
	 * PayCardActivity's RESULT_CODE.
	 */
	static int BACK_GAME_RESULT_CODE = 2001;

	/**
	 * A card result is treated as finished only when both this request code and PayCardActivity's
	 * RESULT_CODE arrive.
	 */
	static int PAY_CARD_REQUEST_CODE = 2002;

	/**
	 * Built with this activity when the object is constructed, before onCreate runs; one instance
	 * receives clicks from all eleven wired views.
	 */
	private View.OnClickListener clickListener = new PayCategoryClickListener(
			this);

	private void loadIntentExtras()
	{
		try
		{
			Intent intent = getIntent();
			if (intent != null)
			{
				this.uid = intent.getStringExtra("uid");
				this.areaId = intent.getStringExtra("areaId");
				this.areaName = intent.getStringExtra("areaName");
				this.roleId = intent.getStringExtra("roleId");
				this.callbackInfo = intent.getStringExtra("callbackInfo");
				this.notifyUrl = intent.getStringExtra("notifyUrl");
				this.fee = intent.getStringExtra("fee");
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
			setContentView(getResources().getIdentifier(
					"lx_pay_category_activity", "layout", getPackageName()));

			this.backButton = ((TextView) findViewById(getResources().getIdentifier(
					"back", "id", getPackageName())));
			this.backGameButton = ((TextView) findViewById(getResources()
					.getIdentifier("backGame", "id", getPackageName())));
			this.nameText = ((TextView) findViewById(getResources().getIdentifier("name",
					"id", getPackageName())));
			this.feeText = ((TextView) findViewById(getResources().getIdentifier("fee",
					"id", getPackageName())));
			this.refreshMessageText = ((TextView) findViewById(getResources()
					.getIdentifier("refreshMessage", "id", getPackageName())));
			this.refreshButton = ((TextView) findViewById(getResources().getIdentifier(
					"refresh", "id", getPackageName())));
			this.category1Layout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("payCategoryLlParent01", "id", getPackageName())));
			this.category2Layout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("payCategoryLlParent02", "id", getPackageName())));
			this.category1Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory01", "id", getPackageName())));
			this.category2Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory02", "id", getPackageName())));
			this.category3Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory03", "id", getPackageName())));
			this.category4Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory04", "id", getPackageName())));
			this.category5Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory05", "id", getPackageName())));
			this.category6Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory06", "id", getPackageName())));
			this.category7Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory07", "id", getPackageName())));
			this.category8Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory08", "id", getPackageName())));
			this.connectionLayout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("connectionLl", "id", getPackageName())));

			this.nameText.setText(AccountManager.getCurrentAccount().getName());
			this.feeText.setText(this.fee + " 元");

			showConnectionInfo();

			this.backButton.setOnClickListener(this.clickListener);
			this.backGameButton.setOnClickListener(this.clickListener);
			this.refreshButton.setOnClickListener(this.clickListener);
			this.category1Frame.setOnClickListener(this.clickListener);
			this.category2Frame.setOnClickListener(this.clickListener);
			this.category3Frame.setOnClickListener(this.clickListener);
			this.category4Frame.setOnClickListener(this.clickListener);
			this.category5Frame.setOnClickListener(this.clickListener);
			this.category6Frame.setOnClickListener(this.clickListener);
			this.category7Frame.setOnClickListener(this.clickListener);
			this.category8Frame.setOnClickListener(this.clickListener);
			// Started last, after every listener is attached.
			new PayCategoryTask(this,
					new PayCategoryHandler(this)).execute();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Shows up to seven contact entries from the cached connection info and hides the remaining rows
	private void showConnectionInfo()
	{
		// Reads the shared cached map at call time; a null map only logs a fixed message and
		// leaves the rows as the layout defines them.
		Map result = PayData.connectInfo;
		if (result != null)
		{
			// The map must hold String values under code and message and a List under
			// connectinfoList; any other type throws a ClassCastException.
			String code = (String) result.get("code");
			String message = (String) result.get("message");
			LogUtil.log(TAG, "message=" + message);
			// The message was already logged, and a code other than "0", or none at all, leaves
			// the rows untouched.
			if ("0".equals(code))
			{
				List list = (List) result.get("connectinfoList");
				// Both limits apply. A list of 3 fills rows 0-2 and the next loop hides rows 3-6,
				// while a list of 10 shows only its first 7.
				for (int i = 0; (i < list.size()) && (i < 7); i++)
				{
					// Each list entry must be a Map with name and number entries; name A and
					// number 100 give the row text A：100, with a full-width colon.
					String name = (String) ((Map) list.get(i))
							.get("name");
					String number = (String) ((Map) list.get(i))
							.get("number");
					((TextView) this.connectionLayout.getChildAt(i))
							.setText(name + "：" + number);
					this.connectionLayout.getChildAt(i)
							.setVisibility(View.VISIBLE);
				}
				// Starts at list.size(), so a list of 7 or more hides nothing.
				for (int j = list.size(); j < 7; j++)
					this.connectionLayout.getChildAt(j)
							.setVisibility(View.GONE);
			}
		} else
		{
			LogUtil.log(TAG, "message=系统异常，请检查网络!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		try
		{
			// If data has no extras or no pay_result, the lookup yields null and the exception
			// that follows is caught below, so no toast appears.
			super.onActivityResult(requestCode, resultCode, data);
			// On PayCardActivity's RESULT_CODE this screen returns BACK_GAME_RESULT_CODE to its
			// caller and closes as well.
			if ((requestCode == PAY_CARD_REQUEST_CODE) && (resultCode == PayCardActivity.RESULT_CODE))
			{
				// For example, requestCode 2002 with resultCode 3001 sets 2001 here, while 2002
				// with any other code falls to the data branch.
				setResult(BACK_GAME_RESULT_CODE);
				finish();
			} else if (data != null)
			{
				String payResult = data.getExtras().getString("pay_result");
				// Matching ignores case, so SUCCESS and Success both count; a value other than
				// success, fail or cancel shows no toast.
				if (payResult.equalsIgnoreCase("success"))
				{
					// Toasts use LENGTH_SHORT and the activity stays open in all three branches.
					Toast.makeText(
							this,
							"支付成功,1-10分钟到账，如有问题请联系客服.",
							Toast.LENGTH_SHORT).show();
				} else if (payResult.equalsIgnoreCase("fail"))
				{
					Toast.makeText(this, "支付失败,如有问题请联系客服.",
							Toast.LENGTH_SHORT).show();
				} else if (payResult.equalsIgnoreCase("cancel"))
				{
					Toast.makeText(this, "支付取消,如有问题请联系客服.",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Finishes without setResult here, so the caller sees the default cancelled result unless one
	 * was set earlier.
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
				this.uid = intent.getStringExtra("uid");
				this.areaId = intent.getStringExtra("areaId");
				this.areaName = intent.getStringExtra("areaName");
				this.roleId = intent.getStringExtra("roleId");
				this.callbackInfo = intent.getStringExtra("callbackInfo");
				this.notifyUrl = intent.getStringExtra("notifyUrl");
				this.fee = intent.getStringExtra("fee");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Kept in a separate try from the extras, so an error reading them does not prevent the
		// layout from being built.
		try
		{
			// Resource names are resolved with getIdentifier against the running package, and an
			// unknown name yields 0; the failure that follows is printed and the rest of this
			// block, including the task start, is skipped.
			setContentView(getResources().getIdentifier(
					"lx_pay_category_activity", "layout", getPackageName()));

			this.backButton = ((TextView) findViewById(getResources().getIdentifier(
					"back", "id", getPackageName())));
			this.backGameButton = ((TextView) findViewById(getResources()
					.getIdentifier("backGame", "id", getPackageName())));
			this.nameText = ((TextView) findViewById(getResources().getIdentifier(
					"name", "id", getPackageName())));
			this.feeText = ((TextView) findViewById(getResources().getIdentifier(
					"fee", "id", getPackageName())));
			this.refreshMessageText = ((TextView) findViewById(getResources()
					.getIdentifier("refreshMessage", "id", getPackageName())));
			this.refreshButton = ((TextView) findViewById(getResources()
					.getIdentifier("refresh", "id", getPackageName())));
			this.category1Layout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("payCategoryLlParent01", "id", getPackageName())));
			this.category2Layout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("payCategoryLlParent02", "id", getPackageName())));
			this.category1Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory01", "id", getPackageName())));
			this.category2Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory02", "id", getPackageName())));
			this.category3Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory03", "id", getPackageName())));
			this.category4Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory04", "id", getPackageName())));
			this.category5Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory05", "id", getPackageName())));
			this.category6Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory06", "id", getPackageName())));
			this.category7Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory07", "id", getPackageName())));
			this.category8Frame = ((FrameLayout) findViewById(getResources()
					.getIdentifier("payCategory08", "id", getPackageName())));
			this.connectionLayout = ((LinearLayout) findViewById(getResources()
					.getIdentifier("connectionLl", "id", getPackageName())));
			// Name and fee are set once at creation; a missing fee extra displays as null followed
			// by the unit.
			this.nameText.setText(AccountManager.getCurrentAccount().getName());
			this.feeText.setText(this.fee + " 元");
			// Called before the listeners are attached; an exception here is caught by the
			// enclosing try, which then skips all the wiring below.
			showConnectionInfo();

			this.backButton.setOnClickListener(this.clickListener);
			this.backGameButton.setOnClickListener(this.clickListener);
			this.refreshButton.setOnClickListener(this.clickListener);
			this.category1Frame.setOnClickListener(this.clickListener);
			this.category2Frame.setOnClickListener(this.clickListener);
			this.category3Frame.setOnClickListener(this.clickListener);
			this.category4Frame.setOnClickListener(this.clickListener);
			this.category5Frame.setOnClickListener(this.clickListener);
			this.category6Frame.setOnClickListener(this.clickListener);
			this.category7Frame.setOnClickListener(this.clickListener);
			this.category8Frame.setOnClickListener(this.clickListener);
			// A new task starts on every creation, including recreation after a configuration
			// change, each time with a fresh PayCategoryHandler bound to this instance.
			new PayCategoryTask(this,
					new PayCategoryHandler(this)).execute();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
