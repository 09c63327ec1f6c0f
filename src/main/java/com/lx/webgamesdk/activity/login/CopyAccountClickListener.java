/*
 * Click handler that dismisses the activity's open dialog, removes the bound account through
 * AccountManager, then posts a list refresh to the activity's handler so it runs later.
 */
package com.lx.webgamesdk.activity.login;

import android.view.View;

import com.lx.webgamesdk.api.AccountManager;

final class CopyAccountClickListener implements View.OnClickListener
{
	private String account;
	final UserActivity activity;

	CopyAccountClickListener(UserActivity activity, String account)
	{
		this.activity = activity;
		this.account = account;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.dialog != null)
		{
			activity.dialog.dismiss();
			UserActivity.setDialog(this.activity, null);
		}
		AccountManager.removeAccount(this.account);
		this.activity.handler.post(new CopyAccountRunnable(this));
	}
}
