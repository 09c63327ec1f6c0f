/*
 * Tests LoginActivity opened by a game through WebGameSdkConnect.login, recording each callback as
 * code:uid. It covers the input rules checked before any request, the server's refusal, the
 * remember-password box, a server that does not answer, and leaving with back.
 */
package com.lx.webgamesdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.lx.webgamesdk.activity.DemoActivity;
import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.external.WebGameSdkConnect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GameApiServer;

public class LoginActivityTest extends SdkTestBase {

	/**
	 * Filled by the login callback. JUnit creates a fresh instance for each test, so each test
	 * starts with an empty list.
	 */
	private final List<String> results = new ArrayList<String>();

	/** Opens the login screen as a game does, recording the login results. */
	private LoginActivity openLogin() {
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// Only code and uid are recorded; timestamp and sign are dropped.
		WebGameSdkConnect.getInstance().login(game, 8, 3, (code, uid, timestamp, sign) -> results.add(code + ":" + uid));
		return open(game, LoginActivity.class);
	}

	/** Bad name or password is refused before any request; the server's refusal is shown; an unchecked box forgets the password. */
	@Test
	public void checksInputAndServerAnswer() {
		String uid = register("player02", "secret02");
		LoginActivity login = openLogin();
		type(login, "name", "abcde");
		type(login, "password", "secret02");
		click(login, "login");
		assertEquals("账号为6到20位数字或字母", toast());
		type(login, "name", "player02");
		type(login, "password", "secret!!");
		click(login, "login");
		assertEquals("密码为6到20位数字或字母", toast());
		assertFalse(GameApiServer.requests().contains("user/login.do"));

		type(login, "password", "wrong0002");
		click(login, "login");
		// The expected text is whatever the server returns for this wrong password, fetched
		// directly, so the test follows the server's wording.
		awaitToast((String) WebApi.login(RuntimeEnvironment.getApplication(), "player02", "wrong0002").get("message"));
		assertFalse(login.isFinishing());
		assertTrue(results.isEmpty());

		((CheckBox) view(login, "rememberPassword")).setChecked(false);
		type(login, "password", "secret02");
		click(login, "login");
		await(() -> !results.isEmpty());
		assertEquals("0:" + uid, results.get(0));
		assertTrue(login.isFinishing());
		LoginActivity next = openLogin();
		assertEquals("player02", ((TextView) view(next, "name")).getText().toString());
		// With the box unchecked, the name is kept for the next login screen but the password
		// field comes back empty.
		assertEquals("", ((TextView) view(next, "password")).getText().toString());
	}

	@Test
	public void noAnswerAndBack() {
		LoginActivity login = openLogin();
		type(login, "name", "player03");
		type(login, "password", "secret03");
		// With the server stopped, the request returns no map, so the same network toast
		// WebApiTask shows for a null result appears. The finally block restarts the server for
		// later tests.
		GameApiServer.stop();
		try {
			click(login, "login");
			awaitToast("系统异常，请检查网络!");
		} finally {
			GameApiServer.start();
		}
		login.onBackPressed();
		// Back reports code 2 with an empty uid and closes the screen.
		assertEquals("[2:]", results.toString());
		assertTrue(login.isFinishing());
	}
}
