/*
 * Covers registration from the login screen, through RegisterSuccessActivity, back to the game's
 * login callback. It also checks the 5-to-1 countdown that closes the success screen, the
 * immediate result from enterGame, and the name, password and agreement rules checked before any
 * register.do request.
 */
package com.lx.webgamesdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import standin.GameApiServer;

public class RegisterTest extends SdkTestBase {

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/**
	 * Fills the form, sets the agreement box and presses agree, which runs the screen's checks
	 * and, if they pass, sends the register request.
	 */
	private static void submit(RegisterActivity register, String name, String password, boolean agreed) {
		type(register, "name", name);
		type(register, "password", password);
		((CheckBox) view(register, "agreementCheckBox")).setChecked(agreed);
		click(register, "agree");
	}

	@Test
	public void registersCountsDownAndLogsIn() {
		List<String> results = new ArrayList<String>();
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		WebGameSdkConnect.getInstance().login(game, 8, 3, (code, uid, timestamp, sign) -> results.add(code + ":" + uid));
		LoginActivity login = open(game, LoginActivity.class);
		click(login, "register");
		RegisterActivity register = open(login, RegisterActivity.class);
		// The register screen opens with a name already filled in, and the test registers that
		// name.
		String name = text(register, "name");
		submit(register, name, "secret77", true);
		// Registration completes in the background before the success screen starts; peek leaves
		// the intent in place for started() to take.
		await(() -> shadowOf(register).peekNextStartedActivity() != null);
		Intent request = started(register);
		// Built from the same intent, so it receives the name and password the register screen
		// passed on.
		RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, request).setup().get();
		assertEquals(name, text(success, "name"));
		assertEquals("secret77", text(success, "password"));

		List<String> shown = new ArrayList<String>();
		// Polls the time label and records each new value, so every second of the countdown is
		// seen once before the screen finishes itself.
		await(() -> {
			String time = text(success, "time");
			if (!time.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(time))) {
				shown.add(time);
			}
			return success.isFinishing();
		});
		assertEquals("[5, 4, 3, 2, 1]", shown.toString());
		// Hands the success screen's result back to the register screen as Android would; only
		// after this does the game's callback hold 0:uid.
		shadowOf(register).receiveResult(request, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
		String uid = (String) WebApi.login(RuntimeEnvironment.getApplication(), name, "secret77").get("uid");
		assertEquals("[0:" + uid + "]", results.toString());
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The new account is saved with its password, so a fresh login screen is prefilled.
		assertEquals(name, text(next, "name"));
		assertEquals("secret77", text(next, "password"));
	}

	@Test
	public void enterGameReturnsAtOnce() {
		Intent intent = new Intent().putExtra("uid", "42").putExtra("name", "kxenter01");
		RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, intent).setup().get();
		click(success, "enterGame");
		assertTrue(success.isFinishing());
		// enterGame finishes at once with result 2001 and the uid from the starting intent,
		// without waiting for the countdown.
		assertEquals(2001, shadowOf(success).getResultCode());
		assertEquals("42", shadowOf(success).getResultIntent().getStringExtra("uid"));
	}

	@Test
	public void rulesAndAgreement() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		click(register, "agreement");
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// The agreement dialog's first content child holds the agreement text.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("示例网络服务协议"));
		submit(register, "12345678", "secret77", true);
		// A name made only of digits is refused, because a name needs at least one letter.
		assertEquals("账号为6到20位数字或字母,且至少包含1位字母", toast());
		submit(register, "kxrule01", "secret!7", true);
		assertEquals("密码为6到20位数字或字母", toast());
		submit(register, "kxrule01", "secret77", false);
		assertEquals("请同意“示例网络服务协议”", toast());
		assertFalse(GameApiServer.requests().contains("user/register.do"));
	}
}
