/*
 * Runnable posted by FloatWindowManager.createLogoWindow that moves the logo to the x and y held
 * in the shared layout params.
 */
package com.lx.webgamesdk.floatwindow;

import android.app.Activity;

/** FLoatLogo位置移动任务. */

final class LogoPositionTask implements Runnable {

	private Activity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            应用程序上下文.
	 */
	LogoPositionTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Skips the move if the logo was removed before the delayed task ran.
		if (FloatWindowManager.logoView != null) {
			FloatWindowManager.logoView.moveTo(FloatWindowManager.logoLayoutParams.x,
					FloatWindowManager.logoLayoutParams.y);
		}
	}
}
