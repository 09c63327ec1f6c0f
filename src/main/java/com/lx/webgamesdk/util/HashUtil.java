/*
 * Computes the SHA-256 digest of a string's UTF-8 bytes, returning null instead of throwing when
 * hashing fails.
 */
package com.lx.webgamesdk.util;

import java.security.MessageDigest;

/** 摘要工具. */
public final class HashUtil {

	/** 文本(UTF-8)的 SHA-256 摘要. */
	public static byte[] hash(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
