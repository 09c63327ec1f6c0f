/*
 * Drives password recovery from end to end. It covers the phone and SMS code checks, the 60-second
 * resend countdown, a wrong and then a correct code, setting a new password, and logging in with
 * it. A second test checks that the contact dialog lists what WebApi.fetchContactInfo returns.
 */
package com.lx.webgamesdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.api.WebApi;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameApiServer;

public class FindPasswordTest extends SdkTestBase {

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	@Test
	public void recoversPasswordWithSmsCode() {
		Context app = RuntimeEnvironment.getApplication();
		// Makes Robolectric's TelephonyManager report 13800000000 as the device number instead of
		// null.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000000");
		register("finder01", "oldpass1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, "name", "finder01");
		click(login, "findPassword");
		FindPasswordActivity find = open(login, FindPasswordActivity.class);
		// Ten digits must be refused on the screen itself, so no sendyzm.do request reaches the
		// server.
		type(find, "phone", "1380000000");
		click(find, "securityCodeBtn");
		assertEquals("手机号码为11位数字", toast());
		assertFalse(GameApiServer.requests().contains("usermanager/sendyzm.do"));

		type(find, "phone", "13800000000");
		click(find, "securityCodeBtn");
		// securityCodeKey becomes non-null once the SMS request has answered, which is when the
		// countdown starts.
		await(() -> find.securityCodeKey != null);
		assertEquals("60秒后重发", text(find, "securityCodeBtn"));
		assertFalse(view(find, "securityCodeBtn").isEnabled());
		// The paused main looper runs 61 seconds of posted delays at once, so the 60-second
		// countdown finishes and the button resets.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(find, "securityCodeBtn"));
		assertTrue(view(find, "securityCodeBtn").isEnabled());

		type(find, "securityCodeEt", "12345");
		click(find, "agree");
		assertEquals("短信验证码为6位数字", toast());
		String code = GameApiServer.smsCode("finder01");
		// Any six digits other than the real code will do, so the server's 验证码错误 answer is
		// exercised.
		type(find, "securityCodeEt", code.equals("000000") ? "111111" : "000000");
		click(find, "agree");
		awaitToast("验证码错误");
		type(find, "securityCodeEt", code);
		click(find, "agree");
		await(find::isFinishing);
		assertEquals("1", GameApiServer.lastFields("usermanager/sendyzm.do")[2]);
		assertEquals("1", GameApiServer.lastFields("usermanager/reset.do")[4]);

		NewPasswordActivity newPassword = open(find, NewPasswordActivity.class);
		type(newPassword, "password", "newpass1");
		click(newPassword, "agree");
		await(newPassword::isFinishing);
		// NewPasswordActivity reopens login with the new password filled in, and logging in with
		// it must finish that screen.
		LoginActivity again = open(newPassword, LoginActivity.class);
		assertEquals("newpass1", text(again, "password"));
		click(again, "login");
		await(again::isFinishing);
		// The server must now refuse the old password.
		assertEquals("密码错误", WebApi.login(app, "finder01", "oldpass1").get("message"));
	}

	@Test
	public void connectionShowsContacts() {
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		int id = find.getResources().getIdentifier("contactinfo", "id", find.getPackageName());
		click(find, "connection");
		// The dialog appears after a background fetch, so the wait covers both the dialog and its
		// contactinfo view.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
		String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
		for (Object contact : (List) WebApi.fetchContactInfo().get("connectinfoList")) {
			assertTrue(shown, shown.contains(((Map) contact).get("name") + ": " + ((Map) contact).get("number")));
		}
	}
}
