package com.lx.webgamesdk.floatwindow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.webgamesdk.activity.DemoActivity;
import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.activity.account.AccountCenterActivity;
import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.api.WebApi;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GameApiServer;

public class FloatWindowTest extends SdkTestBase {

	private static void touch(View logo, int action, float x) {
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
		popup.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	private static boolean logoShown() {
		idle();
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

		new Instrumentation().callActivityOnResume(demo);
		assertTrue(logoShown());
		new Instrumentation().callActivityOnPause(demo);
		assertFalse(logoShown());
	}

	@Test
	public void dragSnapsToTheNearestEdge() {
		DemoActivity demo = loginFromDemo("floatuser2", "pass123");
		FloatWindow logo = FloatWindowManager.logoView;
		idle();
		int width = FloatWindowManager.getWindowManager(demo).getDefaultDisplay().getWidth();
		drag(logo, 10, width * 3 / 4);
		assertTrue(FloatWindowManager.logoLayoutParams.x >= width - FloatWindow.width);
		drag(logo, width - 10, width / 4);
		assertTrue(FloatWindowManager.logoLayoutParams.x <= 0);
		// a drag is no tap
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void accountCenterChangesPasswordAndBackBringsTheLogo() throws Exception {
		DemoActivity demo = loginFromDemo("floatuser3", "pass123");
		idle();
		button(tap(FloatWindowManager.logoView), "账号").performClick();
		AccountCenterActivity center = open(demo, AccountCenterActivity.class);
		assertFalse(logoShown());
		assertEquals("floatuser3", ((TextView) view(center, "name")).getText().toString());

		type(center, "newPassword", "abc");
		click(center, "modifypassword");
		assertEquals("密码为6到20位数字或字母", toast());
		assertFalse(GameApiServer.requests().contains("user/changpwd.do"));

		type(center, "newPassword", "newpass99");
		click(center, "modifypassword");
		awaitToast("密码修改成功");
		assertEquals("newpass99", AccountManager.getAccount().getSecond());
		assertEquals("0", WebApi.login(center, "floatuser3", "newpass99").get("code"));

		click(center, "back");
		assertTrue(center.isFinishing());
		assertTrue(logoShown());

		// the server refuses: its message, nothing saved
		AccountManager.setCurrentAccount("nosuchuser");
		AccountCenterActivity other = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
		type(other, "newPassword", "other123");
		click(other, "modifypassword");
		awaitToast("用户名不存在");
		assertEquals("newpass99", AccountManager.getAccount().getSecond());
	}
}
