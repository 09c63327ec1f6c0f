/*
 * Reads the phone number, carrier name, active network type and Android release from system
 * services and Build. Every null or caught exception becomes an empty string, so callers always
 * get text back.
 */
package com.lx.webgamesdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/** 设备信息; 取不到时为 "". */
public final class DeviceInfo {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	/** 本机号码. */
	public static String getMobile(Context context) {
		try {
			// A null TelephonyManager, or a SecurityException from getLine1Number, is caught and
			// printed and yields "".
			return orEmpty(telephony(context).getLine1Number());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 统计用的本机号码. */
	public static String getMobileForLog(Context context) {
		// Returns exactly what getMobile returns; logging callers use this name.
		return getMobile(context);
	}

	/** 运营商名称. */
	public static String getOperator(Context context) {
		try {
			return orEmpty(telephony(context).getNetworkOperatorName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 网络类型名称, 如 WIFI, MOBILE. */
	public static String getNetworkType(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// With no active network, getActiveNetworkInfo gives null, which falls through to ""
			// instead of an error.
			if (info != null) {
				return orEmpty(info.getTypeName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 系统版本. */
	public static String getSystemVersion() {
		return orEmpty(Build.VERSION.RELEASE);
	}
}
