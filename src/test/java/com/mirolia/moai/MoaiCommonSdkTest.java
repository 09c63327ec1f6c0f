/*
 * Drives MoaiCommonSdk on a bare Activity created before each test, reading each answer as
 * "callbackId:value" recorded by MoaiLuaBridge. login gives callback 1 the auth URL, then sends
 * failure to callback 4 or the login JSON to callback 3. charge opens the pay categories with the
 * order as callbackInfo. getServiceUidByToken succeeds only for a sign the server issued. The
 * progress dialog is tied to the activity given to onCreate last.
 */
package com.mirolia.moai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.activity.login.LoginActivity;
import com.lx.webgamesdk.activity.pay.PayCategoryActivity;
import com.lx.webgamesdk.floatwindow.FloatWindow;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.GameApiServer;

/** Jobs 14-20: the engine's calls into MoaiCommonSdk, answered through MoaiLuaBridge. */
public class MoaiCommonSdkTest extends SdkTestBase {

	private Activity game;

	@Before
	public void startGame() {
		// calls is static and outlives each test, so it is emptied first.
		MoaiLuaBridge.calls.clear();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		MoaiCommonSdk.onCreate(game);
	}

	private boolean logoShown() {
		idle();
		// The logo counts as shown while a FloatWindow is among the views added to this activity's
		// window manager.
		ShadowWindowManagerImpl wm = Shadow.extract(game.getWindowManager());
		for (View v : wm.getViews()) {
			if (v instanceof FloatWindow) {
				return true;
			}
		}
		return false;
	}

	private static String last() {
		return MoaiLuaBridge.calls.get(MoaiLuaBridge.calls.size() - 1);
	}

	@Test
	public void loginChargeLifecycleAndExit() throws Exception {
		MoaiCommonSdk.login("JadeGreatLianXu", 1, 2, 3, 4);
		assertEquals("[1:http://game-server.example:8083/sdk/yuzhuo/sdk_auth]",
				MoaiLuaBridge.calls.toString());
		open(game, LoginActivity.class).onBackPressed();
		assertEquals("4:登陆失败！", last());

		String uid = register("moaiplayer", "moai1234");
		MoaiCommonSdk.login("JadeGreatLianXu", 1, 2, 3, 4);
		Activity login = open(game, LoginActivity.class);
		type(login, "name", "moaiplayer");
		type(login, "password", "moai1234");
		click(login, "login");
		// substring(2) strips the "3:" prefix, leaving the JSON object.
		await(() -> last().startsWith("3:"));
		JSONObject json = new JSONObject(last().substring(2));
		assertEquals(uid, json.getString("uid"));
		assertFalse(json.getString("token").isEmpty());
		assertEquals("JadeGreatLianXu", json.getString("channel"));
		assertTrue(logoShown());

		MoaiCommonSdk.onPause();
		assertFalse(logoShown());
		MoaiCommonSdk.onResume();
		assertTrue(logoShown());

		// Here 6 is the amount in 元, shown as "6 元", and "order-1" reaches the pay screen as
		// callbackInfo.
		MoaiCommonSdk.charge(6, "order-1", "gold", uid, "", 5, 6);
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Activity pay = open(game, PayCategoryActivity.class);
		assertEquals("order-1", pay.getIntent().getStringExtra("callbackInfo"));
		assertEquals("6 元", ((TextView) view(pay, "fee")).getText().toString());

		String token = json.getString("token");
		// The backend returns the uid only for a sign it issued to this name. The login token
		// passes, so callback 3 repeats the login JSON.
		MoaiCommonSdk.getServiceUidByToken("moaiplayer", "1", token);
		assertEquals("3:{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\",\"channel\":\"JadeGreatLianXu\"}", last());
		// a sign that the platform did not issue to this name
		MoaiCommonSdk.getServiceUidByToken("moaiplayer", "1", "sig");
		assertEquals("4:未找到用户uid！", last());

		boolean[] finished = new boolean[1];
		// The exit handler's result is captured in a one-element array because a lambda can't
		// assign a local.
		MoaiCommonSdk.onPreExit(game, result -> finished[0] = result);
		assertTrue(finished[0]);
		// The exit log to log/log.do may arrive later, hence the wait.
		await(() -> GameApiServer.requests().contains("log/log.do"));
		MoaiCommonSdk.onDestroy();
	}

	@Test
	public void answersWithoutSdkLoginAndShowsProgress() {
		MoaiCommonSdk.login("sdkwithnologin", 1, 2, 3, 4);
		MoaiCommonSdk.checkSdkLoginExist("JadeGreatLianXu", 5);
		MoaiCommonSdk.checkSdkChargeExist("JadeGreatLianXu", 6);
		MoaiCommonSdk.getSdkChargeUrl("JadeGreatLianXu", 7);
		// This channel needs no login screen: callback 1 gets the plain auth URL, callback 2 an
		// account_id of 0, and both checks answer true.
		assertEquals(Arrays.asList("1:http://game-server.example:8083/sdk/yuzhuo/auth",
				"2:{\"account_id\":\"0\"}", "5:true", "6:true",
				"7:http://game-server.example:8083/normal/pay_order"), MoaiLuaBridge.calls);

		MoaiCommonSdk.showProgressDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("请稍候.....", shadowOf((ProgressDialog) dialog).getMessage());
		MoaiCommonSdk.dismissProgressDialog();
		assertFalse(dialog.isShowing());
		// a recreated game activity gets a dialog of its own
		MoaiCommonSdk.onDestroy();
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		MoaiCommonSdk.onCreate(next);
		MoaiCommonSdk.showProgressDialog();
		// The new dialog's context wraps the recreated activity, so no dialog of the destroyed one
		// is reused.
		assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		MoaiCommonSdk.onDestroy();
	}
}
