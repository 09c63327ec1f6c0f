/*
 * Logs in from DemoActivity against GameApiServer. It then checks the uid, the float window flag,
 * the prefilled saved account, and the logout report sent when the demo is closed.
 */
package com.lx.webgamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lx.webgamesdk.activity.login.LoginActivity;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.external.WebGameSdkConnect;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.GameApiServer;

public class DemoLoginTest extends SdkTestBase {

	/** 登录 -> LoginActivity -> "0" reaches the game with the logo; the account is offered next time; back reports 退出. */
	@Test
	public void loginOffersAccountAndExitReportsLogout() {
		DemoActivity demo = loginFromDemo("player01", "secret01");
		// The expected uid comes from a direct WebApi.login with the same account, so the test
		// does not depend on how the server forms uids.
		assertEquals(WebApi.login(RuntimeEnvironment.getApplication(), "player01", "secret01").get("uid"),
				demo.userId);
		assertTrue(WebGameSdkConnect.floatWindowEnabled);

		click(demo, "lx_demo_activity_buttonLeft");
		Activity again = open(demo, LoginActivity.class);
		assertEquals("player01", ((TextView) view(again, "name")).getText().toString());
		assertEquals("secret01", ((TextView) view(again, "password")).getText().toString());

		demo.onBackPressed();
		// The log request is sent asynchronously, so the test waits for it before reading field 0,
		// the uid, and field 6, the action.
		await(() -> GameApiServer.lastFields("log/log.do") != null);
		String[] log = GameApiServer.lastFields("log/log.do");
		assertEquals(demo.userId, log[0]);
		assertEquals("退出", log[6]);
		assertFalse(WebGameSdkConnect.floatWindowEnabled);
	}
}
