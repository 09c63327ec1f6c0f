/*
 * Packs the order text, the message code and a Messenger wrapping the caller's handler into an
 * intent and starts AlipayActivity with it.
 */
package com.lx.webgamesdk.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;

import standin.alipay.AlipayActivity;

/** 把订单交给支付宝, 支付宝的应答以 Message(what, 应答串) 回到 handler. */
public final class AlipayClient {

	/** 交出订单, 返回是否已交出. */
	public boolean pay(String info, Handler handler, int what, Activity activity) {
		try {
			Intent intent = new Intent(activity, AlipayActivity.class);
			intent.putExtra("order", info);
			intent.putExtra("what", what);
			intent.putExtra("messenger", new Messenger(handler));
			activity.startActivity(intent);
			// true only means the activity was started, not that payment succeeded.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
