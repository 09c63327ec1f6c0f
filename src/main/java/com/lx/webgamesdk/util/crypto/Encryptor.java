/*
 * Encrypts text with AES and passes every failure to the caller as an exception.
 */
package com.lx.webgamesdk.util.crypto;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 请求参数加密: AES/CBC, 密钥为 Base64 文本, 结果为 URL 安全的 Base64(随机 IV + 密文). */
public final class Encryptor {

	/** 加密. */
	public static String encrypt(String text, String key) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The decoded key must be 16, 24 or 32 bytes; any other length makes init throw.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
				new IvParameterSpec(iv));
		byte[] data = cipher.doFinal(text.getBytes("UTF-8"));
		// The 16-byte IV comes first, then the ciphertext. For example, a 5-byte text pads to one
		// 16-byte block, so 32 bytes are Base64-encoded.
		byte[] out = new byte[iv.length + data.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(data, 0, out, iv.length, data.length);
		return Base64.getUrlEncoder().encodeToString(out);
	}
}
