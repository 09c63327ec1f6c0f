/*
 * Click handler that dismisses the activity's dialog when one is open and hands null to
 * UserActivity.setDialog; with no dialog the click does nothing.
 */
package com.lx.webgamesdk.activity.login;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{
	private UserActivity activity;

	DismissDialogClickListener(UserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.dialog != null)
		{
			activity.dialog.dismiss();
			UserActivity.setDialog(this.activity, null);
		}
	}
}
