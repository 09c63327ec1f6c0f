/*
 * Reports portrait from the activity's current configuration; landscape and undefined orientations
 * both give false.
 */
package com.lx.webgamesdk.util;

import android.app.Activity;
import android.content.res.Configuration;

/** 屏幕工具. */
public final class ScreenUtils {

	/** 是否为竖屏. */
	public static boolean isPortrait(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
