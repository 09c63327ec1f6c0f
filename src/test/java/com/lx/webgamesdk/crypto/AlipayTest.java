package com.lx.webgamesdk.crypto;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lx.webgamesdk.activity.DemoActivity;
import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.activity.pay.PayCategoryActivity;

import java.util.function.UnaryOperator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.alipay.AlipayActivity;

public class AlipayTest extends SdkTestBase {

	private static void installAlipay() {
		PackageInfo info = new PackageInfo();
		// PluginChecker looks for this package name, so registering it with the shadow package
		// manager lets the pay screen hand the order to Alipay.
		info.packageName = PluginChecker.ALIPAY_PACKAGE;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Logs in, opens 定额充值 and taps the Alipay category. */
	private static Activity payWithAlipay(String name) {
		DemoActivity demo = loginFromDemo(name, "pass123");
		click(demo, "lx_demo_activity_buttonCenter");
		await(() -> shadowOf(demo).peekNextStartedActivity() != null);
		Activity pay = open(demo, PayCategoryActivity.class);
		tapAlipay(pay);
		return pay;
	}

	private static void tapAlipay(Activity pay) {
		// Cells get their category ids as tags once the categories load, and "1" is the Alipay
		// cell, so this waits until it exists.
		await(() -> pay.getWindow().getDecorView().findViewWithTag("1") != null);
		((View) pay.getWindow().getDecorView().findViewWithTag("1")).performClick();
	}

	/** Runs the Alipay app on the order the pay screen handed over, changed on the way. */
	private static void alipayAnswers(Activity pay, UnaryOperator<String> change) {
		await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent intent = started(pay);
		intent.putExtra("order", change.apply(intent.getStringExtra("order")));
		Robolectric.buildActivity(AlipayActivity.class, intent).setup();
		idle();
	}

	@Test
	public void unpaidAnswerShowsTheMemo() {
		installAlipay();
		alipayAnswers(payWithAlipay("alipayuser1"), UnaryOperator.identity());
		awaitToast("用户中途取消如发现金额被扣，请联系客服，谢谢!");
	}

	@Test
	public void notInstalledSendsNothing() {
		Activity pay = payWithAlipay("alipayuser2");
		await(() -> ShadowLog.getLogsForTag("PayTask").stream().anyMatch(log -> log.msg.equals("没有安装插件")));
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void paidAnswerIsCheckedAgainstTheOrderSignature() {
		installAlipay();
		Activity pay = payWithAlipay("alipayuser3");
		AlipayActivity.payNext();
		alipayAnswers(pay, UnaryOperator.identity());
		awaitToast("用户支付成功，一般在1-2分钟到账，如未到账，请联系游戏客服");

		tapAlipay(pay);
		AlipayActivity.payNext();
		// Lowering total_fee to 0.01 alters the content the server signed, so the SDK's signature
		// check must reject the answer.
		alipayAnswers(pay, order -> order.replaceFirst("total_fee=\"[^\"]*\"", "total_fee=\"0.01\""));
		awaitToast("您的订单信息已被非法篡改。");
	}
}
