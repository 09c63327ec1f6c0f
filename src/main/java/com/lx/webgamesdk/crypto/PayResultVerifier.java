/*
 * Extracts the signed order and its signature from an Alipay reply string and checks them with
 * RsaSignUtil against the given public key.
 */
package com.lx.webgamesdk.crypto;

/** 校验支付宝应答中订单的签名. */
public final class PayResultVerifier {

	private String result;

	/** @param result 支付宝的应答串 */
	public PayResultVerifier(String result) {
		this.result = result;
	}

	/**
	 * 用 RSA 公钥校验 result={...} 中 &sign="..." 之前的订单内容.
	 * 
	 * @return 0 签名正确, 1 签名错误或应答无法解析
	 */
	public int checkSign(String publicKey) {
		try {
			// Example: for result={a=1&sign="xyz"} the content is a=1 and the sign is xyz; with no
			// &sign=" marker the substring call throws and 1 is returned.
			String order = result.substring(result.indexOf("result={") + "result={".length(),
					result.lastIndexOf("}"));
			int signIndex = order.indexOf("&sign=\"");
			String content = order.substring(0, signIndex);
			int signStart = signIndex + "&sign=\"".length();
			String sign = order.substring(signStart, order.indexOf("\"", signStart));
			if (RsaSignUtil.verify(content, sign, publicKey)) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}
}
