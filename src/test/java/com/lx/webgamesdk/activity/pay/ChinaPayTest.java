package com.lx.webgamesdk.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.GameApiServer;
import standin.unionpay.UnionPayActivity;

/** Job 9: ChinaPay categories order a tn and pay it in the UnionPay app. */
public class ChinaPayTest extends PayTestBase {

	@Test
	public void chinaPayHandsTheTnToUnionPayAndToastsItsAnswer() {
		PayCategoryActivity category = quotaPay("payer03");
		assertEquals("支付取消,如有问题请联系客服.", payByUnionPay(category, "3"));
		String[] order = GameApiServer.lastFields("chinapay/pay.do");
		assertEquals(category.uid, order[0]);
		assertEquals("100", order[1]);

		UnionPayActivity.answerNext("success");
		assertEquals("支付成功,1-10分钟到账，如有问题请联系客服.", payByUnionPay(category, "4"));
	}

	/** Clicks the category, passes the order to the UnionPay app and its answer back. */
	private static String payByUnionPay(PayCategoryActivity category, String id) {
		cell(category, id).performClick();
		// The UnionPay screen is started only once the order request has answered, so the test
		// waits before taking it.
		await(() -> shadowOf(category).peekNextStartedActivityForResult() != null);
		IntentForResult order = shadowOf(category).getNextStartedActivityForResult();
		UnionPayActivity unionPay = Robolectric.buildActivity(UnionPayActivity.class, order.intent).create().get();
		assertTrue(unionPay.isFinishing());
		shadowOf(category).callOnActivityResult(order.requestCode, shadowOf(unionPay).getResultCode(),
				shadowOf(unionPay).getResultIntent());
		return toast();
	}
}
