/*
 * Signs text with an RSA private key and checks signatures with an RSA public key, both using the
 * SHA1WithRSA algorithm held in one static field. Keys and signatures are strings run through
 * Base64Util, and the text itself is hashed as its UTF-8 bytes.
 */
package com.lx.webgamesdk.crypto;

import com.lx.webgamesdk.util.LogUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA签名工具类
 */
public class RsaSignUtil {
	private static final String logTag = RsaSignUtil.class.getSimpleName();
	
	/**
	 * 签名算法
	 */
	private static String signAlgorithm = "SHA1WithRSA";

	/**
	 * 签名
	 */
	private static String sign(String content, String privateKey) {
		try {
			// The key string is decoded by Base64Util into PKCS#8 bytes before KeyFactory can
			// build the private key.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Util.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance(signAlgorithm);

			signature.initSign(priKey);
			signature.update(content.getBytes("utf-8"));

			byte[] signed = signature.sign();
			return Base64Util.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, such as a malformed key or bad key text, is printed and turned into null
		// rather than thrown.
		return null;
	}

	/**
	 * 验证签名
	 */
	public static boolean verify(String content, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			LogUtil.log(logTag, "publicKey=" + publicKey);
			byte[] encodedKey = Base64Util.decode(publicKey);
			// The public key must decode to X.509 SubjectPublicKeyInfo bytes.
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(
					encodedKey));

			Signature signature = Signature.getInstance(signAlgorithm);

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));

			return signature.verify(Base64Util.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every exception yields false, so a caller can't tell a bad key from a signature that
		// does not match.
		return false;
	}
}
