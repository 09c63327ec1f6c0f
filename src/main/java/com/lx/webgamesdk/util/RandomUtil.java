/*
 * Builds random strings of a chosen length from 62 letters and digits, using one shared
 * SecureRandom. For example, randomString(4) might give "aZ3k", and a length of 0 gives "".
 */
package com.lx.webgamesdk.util;

import java.security.SecureRandom;

/** 随机字符串工具. */
public final class RandomUtil {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/** n 位字母和数字组成的随机字符串. */
	public static String randomString(int n) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
