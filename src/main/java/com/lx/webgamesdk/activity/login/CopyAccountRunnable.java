/*
 * Runnable, posted after an account is removed, that refreshes the listener's activity account
 * list and prints any exception rather than throwing it.
 */
package com.lx.webgamesdk.activity.login;

final class CopyAccountRunnable implements Runnable
{
	private CopyAccountClickListener listener;

	CopyAccountRunnable(CopyAccountClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			this.listener.activity.refreshAccounts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
