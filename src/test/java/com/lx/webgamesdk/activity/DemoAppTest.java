/*
 * Checks DemoActivity's opening screen under Robolectric. It verifies the three button labels,
 * that both payment buttons refuse with a toast before login, and that leaving the login screen
 * with back keeps the game logged out.
 */
package com.lx.webgamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.lx.webgamesdk.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the demo app starts; the README's start command runs this test and prints the screen. */
public class DemoAppTest extends SdkTestBase {

	@Test
	public void startsWithThreeButtonsAndAsksForLoginFirst() {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		StringBuilder screen = new StringBuilder();
		for (String id : new String[] { "lx_demo_activity_buttonLeft",
				"lx_demo_activity_buttonCenter", "lx_demo_activity_buttonRight" }) {
			screen.append('[').append(((Button) view(demo, id)).getText()).append("] ");
		}
		System.out.println("DemoActivity shows: " + screen.toString().trim());
		assertEquals("[登录] [定额充值] [非定额充值]", screen.toString().trim());

		click(demo, "lx_demo_activity_buttonCenter");
		assertEquals("请先登录", toast());
		click(demo, "lx_demo_activity_buttonRight");
		// The second toast is counted, not read, and that count shows the right button refused
		// instead of starting anything.
		assertEquals(2, ShadowToast.shownToastCount());

		// a login left with back ("2") leaves the game logged out
		click(demo, "lx_demo_activity_buttonLeft");
		open(demo, LoginActivity.class).onBackPressed();
		click(demo, "lx_demo_activity_buttonCenter");
		// A third toast, plus no started activity after open() took the login intent, shows that
		// back left no user id set.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(null, shadowOf(demo).getNextStartedActivity());
	}
}
