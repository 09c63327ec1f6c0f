/*
 * Thin wrappers over the java.util.Base64 basic encoder and decoder; decode throws
 * IllegalArgumentException on invalid input.
 */
package com.lx.webgamesdk.crypto;

import java.util.Base64;

/** Base64 编解码. */
public final class Base64Util {

	/** 编码. */
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** 解码. */
	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data);
	}
}
