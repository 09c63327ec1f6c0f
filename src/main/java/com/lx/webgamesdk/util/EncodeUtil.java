/*
 * Turns bytes into padded standard Base64 text.
 */
package com.lx.webgamesdk.util;

import java.util.Base64;

/** 编码工具. */
public final class EncodeUtil {

	/** 字节的 Base64 文本. */
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
