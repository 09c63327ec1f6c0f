/*
 * Asks the package manager for Alipay's package info; NameNotFoundException means not installed,
 * any returned info means installed.
 */
package com.lx.webgamesdk.crypto;

import android.app.Activity;
import android.content.pm.PackageManager;

/** 检查支付宝是否已安装. */
public final class PluginChecker {

	/** 支付宝的包名. */
	static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

	private Activity activity;

	public PluginChecker(Activity activity) {
		this.activity = activity;
	}

	/** 支付宝是否已安装. */
	public boolean isInstalled() {
		try {
			activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
