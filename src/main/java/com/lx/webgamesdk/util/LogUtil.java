/*
 * Writes info and debug entries to Android's log; String.valueOf turns a null message into the
 * text "null".
 */
package com.lx.webgamesdk.util;

import android.util.Log;

/** 日志工具. */
public final class LogUtil {

	/** 日志. */
	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	/** 详细日志. */
	public static void logDetail(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
