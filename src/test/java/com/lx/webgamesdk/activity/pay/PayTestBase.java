package com.lx.webgamesdk.activity.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lx.webgamesdk.activity.DemoActivity;
import com.lx.webgamesdk.activity.SdkTestBase;

/** Steps that the pay screens' tests share. */
abstract class PayTestBase extends SdkTestBase {

	/** Logs in, then 定额充值 (1 元) as the player does, and waits for the categories. */
	static PayCategoryActivity quotaPay(String name) {
		DemoActivity demo = loginFromDemo(name, "pass1234");
		click(demo, "lx_demo_activity_buttonCenter");
		PayCategoryActivity category = openFrom(demo, PayCategoryActivity.class);
		awaitCategories(category);
		// Robolectric keeps one list of started activities for all: start it afresh
		shadowOf(category).clearNextStartedActivities();
		return category;
	}

	/** Opens the screen that the SDK starts once the contacts are fetched. */
	static <T extends Activity> T openFrom(Activity from, Class<T> type) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return open(from, type);
	}

	static void awaitCategories(Activity category) {
		await(() -> "1".equals(view(category, "payCategory01").getTag()));
	}

	/** The category cell drawn for the id. */
	static View cell(Activity category, String id) {
		for (int i = 1; i <= 8; i++) {
			View cell = view(category, "payCategory0" + i);
			if (id.equals(cell.getTag())) {
				return cell;
			}
		}
		throw new AssertionError("no category " + id);
	}

	static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}
}
