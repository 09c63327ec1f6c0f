package com.lx.webgamesdk.floatwindow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.webgamesdk.activity.DemoActivity;
import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.activity.account.AccountCenterActivity;
import com.lx.webgamesdk.activity.login.LoginActivity;
import com.lx.webgamesdk.activity.login.RegisterActivity;
import com.lx.webgamesdk.activity.login.RegisterSuccessActivity;
import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.api.WebApi;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GameApiServer;

/**
 * Exercises the floating logo that appears after login. A tap opens a popup of buttons, 隐藏 removes
 * the logo, and the host activity's pause and resume remove and restore it. Touches go straight to
 * the logo view: a drag moves it and on release it snaps to the nearer screen edge. The last test
 * registers a second account, changes its password in the account center and checks that the logo
 * hides while the center is open.
 */
public class FloatWindowTest extends SdkTestBase {

	private static void touch(View logo, int action, float x) {
		// Down time and event time are 0 and y is fixed at 200, so only the action and x vary. The
		// event is recycled after dispatch and the looper drained so the logo's handlers run.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, 200, 0);
		logo.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	private static void drag(View logo, float fromX, float toX) {
		touch(logo, MotionEvent.ACTION_DOWN, fromX);
		touch(logo, MotionEvent.ACTION_MOVE, toX);
		touch(logo, MotionEvent.ACTION_UP, toX);
	}

	/** Taps the logo and returns the popup it shows. */
	private static PopupWindow tap(View logo) throws InterruptedException {
		Thread.sleep(600); // taps within 500 ms of the last one are ignored
		touch(logo, MotionEvent.ACTION_DOWN, 10);
		touch(logo, MotionEvent.ACTION_UP, 10);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	private static View button(PopupWindow popup, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Exactly one view must carry the text, so a missing or doubled button fails with the text
		// as the message.
		popup.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	private static boolean logoShown() {
		idle();
		// A null logo and a logo no longer attached to a window both count as not shown.
		return FloatWindowManager.logoView != null && FloatWindowManager.logoView.isAttachedToWindow();
	}

	@Test
	public void logoShowsAfterLoginTapOpensPopupHideAndPauseRemoveIt() throws Exception {
		DemoActivity demo = loginFromDemo("floatuser1", "pass123");
		assertTrue(logoShown());
		FloatWindow logo = FloatWindowManager.logoView;
		PopupWindow popup = tap(logo);
		button(popup, "账号");
		button(popup, "隐藏").performClick();
		assertFalse(logoShown());
		assertFalse(logo.isAttachedToWindow());
		assertFalse(popup.isShowing());

		// Resume and pause are driven on the demo activity directly; the logo must follow them.
		new Instrumentation().callActivityOnResume(demo);
		assertTrue(logoShown());
		new Instrumentation().callActivityOnPause(demo);
		assertFalse(logoShown());
	}

	@Test
	public void dragSnapsToTheNearestEdge() throws Exception {
		DemoActivity demo = loginFromDemo("floatuser2", "pass123");
		FloatWindow logo = FloatWindowManager.logoView;
		idle();
		int width = FloatWindowManager.getWindowManager(demo).getDefaultDisplay().getWidth();
		// Example: on a 480 px display this drag ends at 360, right of the middle, so x must reach
		// at least 480 − FloatWindow.width. The next drag ends at 120 and must snap to 0.
		drag(logo, 10, width * 3 / 4);
		assertTrue(FloatWindowManager.logoLayoutParams.x >= width - FloatWindow.width);
		drag(logo, width - 10, width / 4);
		assertTrue(FloatWindowManager.logoLayoutParams.x <= 0);
		// a drag is no tap
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		// a tap that shifts a little on release is still a tap
		Thread.sleep(600);
		drag(logo, 40, 42);
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void accountCenterChangesTheAccountRegisteredLastAndBackBringsTheLogo() throws Exception {
		DemoActivity demo = loginFromDemo("floatuser3", "pass123");
		// a second account registered from the login screen becomes the current one
		click(demo, "lx_demo_activity_buttonLeft");
		LoginActivity login = open(demo, LoginActivity.class);
		click(login, "register");
		RegisterActivity register = open(login, RegisterActivity.class);
		String name = ((TextView) view(register, "name")).getText().toString();
		type(register, "password", "pass456");
		((CheckBox) view(register, "agreementCheckBox")).setChecked(true);
		click(register, "agree");
		await(() -> shadowOf(register).peekNextStartedActivity() != null);
		// The register screen starts RegisterSuccessActivity for a result, and that result is
		// passed back by hand with the same intent.
		Intent request = started(register);
		RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, request).setup().get();
		click(success, "enterGame");
		shadowOf(register).receiveResult(request, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());

		idle();
		button(tap(FloatWindowManager.logoView), "账号").performClick();
		AccountCenterActivity center = open(demo, AccountCenterActivity.class);
		assertFalse(logoShown());
		assertEquals(name, ((TextView) view(center, "name")).getText().toString());

		// "abc" has fewer than the six characters required, so it is refused locally and never
		// posted.
		type(center, "newPassword", "abc");
		click(center, "modifypassword");
		assertEquals("密码为6到20位数字或字母", toast());
		assertFalse(GameApiServer.requests().contains("user/changpwd.do"));

		type(center, "newPassword", "newpass99");
		click(center, "modifypassword");
		awaitToast("密码修改成功");
		assertEquals("0", WebApi.login(center, name, "newpass99").get("code"));
		// The first account still logs in with its old password, so only the account registered
		// last was changed.
		assertEquals("0", WebApi.login(center, "floatuser3", "pass123").get("code"));
		// the saved password stays as the player left it
		assertEquals("pass456", AccountManager.getAccount().getSecond());

		click(center, "back");
		assertTrue(center.isFinishing());
		assertTrue(logoShown());
	}
}
