/*
 * Follows both pay entries from the demo screen. The right button opens the pay center, where an
 * amount must be chosen before the categories open. The center button goes straight to the
 * categories at 1 元. Helpers reach a category cell's icon frame, badge and name by child position.
 * With the server stopped, the category screen shows a retry control that loads the categories
 * once the server is back.
 */
package com.lx.webgamesdk.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.webgamesdk.activity.DemoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.GameApiServer;

/** Jobs 6 and 7: 定额充值 and 非定额充值 up to the pay categories. */
public class PayScreensTest extends PayTestBase {

	@Test
	public void freeAmountGoesFromPayCenterToTheCategories() {
		DemoActivity demo = loginFromDemo("payer01", "pass1234");
		click(demo, "lx_demo_activity_buttonRight");
		PayCenterActivity center = openFrom(demo, PayCenterActivity.class);
		assertEquals("payer01", text(center, "name"));
		LinearLayout contacts = (LinearLayout) view(center, "connectionLl");
		assertEquals("客服QQ：800012345", ((TextView) contacts.getChildAt(0)).getText().toString());
		assertEquals(View.GONE, contacts.getChildAt(3).getVisibility());

		// Agreeing before an amount is chosen must only toast and start no screen.
		click(center, "agree");
		assertEquals("请输入金额", toast());
		assertNull(shadowOf(center).peekNextStartedActivity());

		click(center, "fee_50");
		click(center, "agree");
		// Peeking leaves the started activity queued for open; the request code is kept so the
		// category screen's result can be routed back later.
		IntentForResult request = shadowOf(center).peekNextStartedActivityForResult();
		PayCategoryActivity category = open(center, PayCategoryActivity.class);
		awaitCategories(category);
		assertEquals("50 元", text(category, "fee"));
		assertEquals("支付宝", cellName(category, 1, 0));
		assertEquals(View.VISIBLE, badge(category, 1, 0).getVisibility());
		assertEquals(View.GONE, badge(category, 1, 1).getVisibility());
		// six categories: two in the second row, the rest hidden
		assertEquals("电信充值卡", cellName(category, 2, 1));
		assertEquals(View.GONE, row(category, 2).getChildAt(2).getVisibility());
		ImageView icon = (ImageView) frame(category, 2, 1).getChildAt(0);
		// The icon is identified by the drawable resource it was created from, resolved by name in
		// the app's package.
		assertEquals(category.getResources().getIdentifier("lx_paycategory_07", "drawable", category.getPackageName()),
				shadowOf(icon.getDrawable()).getCreatedFromResId());

		// 返回游戏 closes the category screen and, through its result, the pay center
		click(category, "backGame");
		assertTrue(category.isFinishing());
		// The category screen's result code is delivered to the center by hand with the saved
		// request code, and the center must then finish too.
		shadowOf(center).callOnActivityResult(request.requestCode, shadowOf(category).getResultCode(), null);
		assertTrue(center.isFinishing());
	}

	@Test
	public void fixedAmountOffersRetryWhenTheCategoriesFail() {
		DemoActivity demo = loginFromDemo("payer02", "pass1234");
		// With the server down, the category request fails.
		GameApiServer.stop();
		try {
			click(demo, "lx_demo_activity_buttonCenter");
			PayCategoryActivity category = openFrom(demo, PayCategoryActivity.class);
			assertEquals("1 元", text(category, "fee"));
			await(() -> view(category, "refresh").getVisibility() == View.VISIBLE);
			assertEquals(View.VISIBLE, view(category, "refreshMessage").getVisibility());
			assertEquals(View.GONE, view(category, "payCategoryLlParent01").getVisibility());

			GameApiServer.start();
			click(category, "refresh");
			awaitCategories(category);
			assertEquals(View.GONE, view(category, "refresh").getVisibility());
			assertEquals(View.VISIBLE, view(category, "payCategoryLlParent02").getVisibility());
		} finally {
			// Restarting in finally leaves the server up for later tests even when an assertion
			// fails; start returns at once if it is already running.
			GameApiServer.start();
		}
	}

	/**
	 * Rows are named payCategoryLlParent01, 02 and so on, so the single-digit suffix holds only
	 * for rows 1 to 9.
	 */
	private static LinearLayout row(PayCategoryActivity category, int row) {
		return (LinearLayout) view(category, "payCategoryLlParent0" + row);
	}

	/**
	 * Each cell is a LinearLayout. Its first child is a FrameLayout holding the icon at 0 and the
	 * badge at 1, and its second child is the name TextView.
	 */
	private static FrameLayout frame(PayCategoryActivity category, int row, int i) {
		return (FrameLayout) ((LinearLayout) row(category, row).getChildAt(i)).getChildAt(0);
	}

	private static View badge(PayCategoryActivity category, int row, int i) {
		return frame(category, row, i).getChildAt(1);
	}

	private static String cellName(PayCategoryActivity category, int row, int i) {
		return ((TextView) ((LinearLayout) row(category, row).getChildAt(i)).getChildAt(1)).getText().toString();
	}
}
