/*
 * Turns a dialog cancel into a back-key press on the stored activity, so cancelling acts like
 * pressing back; onKeyDown overrides reached here receive a null KeyEvent.
 */
package com.lx.webgamesdk.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class CancelListener implements DialogInterface.OnCancelListener {
	private Activity activity;

	public CancelListener(Activity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog) {
		this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
