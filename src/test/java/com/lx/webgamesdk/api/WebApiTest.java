package com.lx.webgamesdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.lx.webgamesdk.activity.SdkTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GameApiServer;

public class WebApiTest extends SdkTestBase {

	@Test
	public void registerThenLoginWithTheSamePassword() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000000");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		Map registered = WebApi.register(activity, "kxtester1", "secret1");
		assertEquals("0", registered.get("code"));
		// the fields reach the server encrypted and come back intact, with the device's phone
		assertArrayEquals(new String[] { "kxtester1", "13800000000", "secret1" },
				GameApiServer.lastFields("user/register.do"));

		Map login = WebApi.login(activity, "kxtester1", "secret1");
		assertEquals("0", login.get("code"));
		assertEquals(registered.get("uid"), login.get("uid"));
		assertFalse(((String) login.get("sign")).isEmpty());
		assertFalse(((String) login.get("timestamp")).isEmpty());

		Map wrong = WebApi.login(activity, "kxtester1", "secret2");
		assertNotEquals("0", wrong.get("code"));
		assertEquals("密码错误", wrong.get("message"));
	}

	@Test
	public void fetchPayInfoAnswersTheSixCategories() {
		Map result = WebApi.fetchPayInfo();
		assertEquals("0", result.get("code"));
		List<String> ids = new ArrayList<String>();
		List<String> recommended = new ArrayList<String>();
		for (Object item : (List) result.get("payinfolist")) {
			Map category = (Map) item;
			ids.add((String) category.get("id"));
			if ("0".equals(category.get("recommend"))) {
				recommended.add((String) category.get("paytype"));
			}
		}
		assertEquals(List.of("1", "3", "4", "5", "6", "7"), ids);
		assertEquals(List.of("支付宝"), recommended);
		assertFalse(((String) result.get("prompt")).isEmpty());
	}

	@Test
	public void noAnswerOrNonJsonGivesNull() {
		assertNull(ResponseParser.parseLogin("<html>502 Bad Gateway</html>"));
		GameApiServer.stop();
		try {
			assertNull(WebApi.fetchContactInfo());
		} finally {
			GameApiServer.start();
		}
		assertEquals("0", WebApi.fetchContactInfo().get("code"));
	}
}
