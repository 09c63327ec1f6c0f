/*
 * Receives the payment client's result on the handler's thread and turns it into a toast. A what
 * of 1 carries the raw result string, which is split on ";" into key={value} segments to extract
 * resultStatus and memo. Status 9000 is checked against the public key PayTask stored before
 * launching payment, 6001 shows the memo, and any other status shows a generic failure.
 */
package com.lx.webgamesdk.task;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lx.webgamesdk.crypto.PayResultVerifier;
import com.lx.webgamesdk.util.LogUtil;

final class PayHandler extends Handler {
	private PayTask task;

	PayHandler(PayTask task) {
		this.task = task;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1: {
				String strRet = (String) msg.obj;
				LogUtil.log(PayTask.logTag, strRet);

				try {

					String tradeStatus = "";
					String memo = "";
					String[] strSplit = strRet.split(";");
					memo = "memo={";
					// The markers are kept in these variables so their lengths give the offset
					// past the opening brace; if no segment matches, tradeStatus keeps the marker
					// text and falls to the generic failure branch.
					tradeStatus = "resultStatus={";
					// Pull resultStatus and memo out of the "key={value}" segments
					for (int i = 0; i < strSplit.length; i++) {
						LogUtil.log(PayTask.logTag, strSplit[i]);
						if (strSplit[i].indexOf("resultStatus={") != -1) {
							int beginIndex = strSplit[i]
									.indexOf("resultStatus=");
							beginIndex += tradeStatus.length();
							int endIndex = strSplit[i].indexOf("}");
							// For "resultStatus={9000}" begin is 0 + 14 = 14 and end is 18, giving
							// "9000"; a segment with no "}" makes end -1, and substring throws
							// into the catch below.
							tradeStatus = strSplit[i].substring(beginIndex,
									endIndex);
						}

						if (strSplit[i].indexOf("memo={") != -1) {
							int beginIndex = strSplit[i].indexOf("memo=");
							beginIndex += memo.length();
							int endIndex = strSplit[i].indexOf("}");
							memo = strSplit[i].substring(beginIndex, endIndex);
						}
					}

					if (tradeStatus.equals("9000")) {
						PayResultVerifier payResultVerifier = new PayResultVerifier(strRet);
						// A checkSign result of 1 shows the tampered-order message; any other
						// value shows success.
						if (payResultVerifier.checkSign(task.alipayPublicKey) == 1) {
							Toast.makeText(task.activity,
									"您的订单信息已被非法篡改。", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									task.activity,
									"用户支付成功，一般在1-2分钟到账，如未到账，请联系游戏客服",
									Toast.LENGTH_SHORT).show();
						}
					} else if (tradeStatus.equals("6001")) {
						Toast.makeText(
								task.activity,
								memo + "如发现金额被扣，请联系客服，谢谢!",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(task.activity,
								"支付失败，如发现金额被扣，请联系客服，谢谢!",
								Toast.LENGTH_SHORT).show();
					}
					LogUtil.log(PayTask.logTag, "交易状态码:" + tradeStatus);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(task.activity,
							"支付失败，如发现金额被扣，请联系客服，谢谢!",
							Toast.LENGTH_SHORT).show();
					LogUtil.log(PayTask.logTag, "strRet=" + strRet);
				}
				break;
			}
			default:
				Toast.makeText(task.activity,
						"支付失败，如发现金额被扣，请联系客服，谢谢！",
						Toast.LENGTH_SHORT).show();
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
