package com.lx.webgamesdk.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.GameApiServer;

/** Job 10: card pay from the 联通 category. */
public class CardPayTest extends PayTestBase {

	@Test
	public void cardPayChecksTheCardAndShowsTheServersAnswer() {
		PayCategoryActivity category = quotaPay("payer04");
		// Cell lookup goes by tag, so 6 is a category id, not a position on the screen.
		cell(category, "6").performClick();
		IntentForResult request = shadowOf(category).getNextStartedActivityForResult();
		PayCardActivity card = Robolectric.buildActivity(PayCardActivity.class, request.intent).setup().get();
		assertEquals("payer04", text(card, "name"));
		assertEquals("1 元", text(card, "fee"));
		assertEquals("联通", text(card, "card"));
		assertEquals("充值卡面额须与充值金额一致，否则余额不予退还。", text(card, "prompt"));

		click(card, "agree");
		assertEquals("请输入充值卡号码.", toast());
		type(card, "number", "1234567890");
		click(card, "agree");
		assertEquals("请输入充值卡密码.", toast());
		assertFalse(GameApiServer.requests().contains("szfpay/pay.do"));

		type(card, "password", "98765");
		click(card, "agree");
		awaitToast("充值卡未扣款，请核对卡号和密码");
		// The server keeps the decrypted fields of the latest order: index 7 must be "1" and index
		// 8 the card number typed above.
		String[] order = GameApiServer.lastFields("szfpay/pay.do");
		assertEquals("1", order[7]);
		assertEquals("1234567890", order[8]);
		GameApiServer.setCardPayPaid(true);
		click(card, "agree");
		awaitToast("充值成功");

		// 返回游戏 closes the card screen and, through its result, the category screen
		click(card, "backGame");
		assertTrue(card.isFinishing());
		shadowOf(category).callOnActivityResult(request.requestCode, shadowOf(card).getResultCode(), null);
		assertTrue(category.isFinishing());
	}
}
