package com.lx.webgamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lx.webgamesdk.api.WebApi;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameApiServer;

/** Starts the web API stand-in and offers the steps that the SDK's tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	@BeforeClass
	public static void startServer() {
		GameApiServer.start();
	}

	/** Static state outlives a test in this JVM: the stand-in's, the saved accounts, the logo's. */
	@Before
	public void resetState() throws ReflectiveOperationException {
		GameApiServer.reset();
		new File(com.lx.webgamesdk.b.StoragePaths.USER_PROPERTIES).delete();
		for (String name : new String[] { "logoView", "windowManager" }) {
			Field field = FloatWindowManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		FloatWindowManager.dismissPopupWindow();
		WebGameSdkConnect.floatWindowEnabled = false;
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast with the given text. */
	protected static void awaitToast(String text) {
		await(() -> text.equals(toast()));
	}

	protected static View view(Activity activity, String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		View view = activity.findViewById(id);
		assertNotNull(idName, view);
		return view;
	}

	protected static void type(Activity activity, String idName, String text) {
		((TextView) view(activity, idName)).setText(text);
	}

	protected static void click(Activity activity, String idName) {
		view(activity, idName).performClick();
		idle();
	}

	/** The intent that the activity started last. */
	protected static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return intent;
	}

	/** Starts the activity that the given one started, as Android would, checking its class. */
	protected static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Registers the account at the stand-in, as RegisterActivity's task does. */
	protected static String register(String name, String password) {
		Map result = WebApi.register(RuntimeEnvironment.getApplication(), name, password);
		assertEquals(result.toString(), "0", result.get("code"));
		return (String) result.get("uid");
	}

	/** Registers the account, then logs in from DemoActivity's 登录 as the player does. */
	protected static DemoActivity loginFromDemo(String name, String password) {
		register(name, password);
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		click(demo, "lx_demo_activity_buttonLeft");
		Activity login = open(demo, com.lx.webgamesdk.activity.login.LoginActivity.class);
		type(login, "name", name);
		type(login, "password", password);
		click(login, "login");
		await(() -> demo.userId != null);
		return demo;
	}
}
