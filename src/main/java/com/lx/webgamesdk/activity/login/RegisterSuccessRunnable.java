/*
 * Runnable that runs RegisterSuccessActivity's countdown update for the activity held by the given
 * CountdownThread, printing any exception instead of throwing it.
 */
package com.lx.webgamesdk.activity.login;

final class RegisterSuccessRunnable implements Runnable
{
	private CountdownThread source;

	RegisterSuccessRunnable(CountdownThread source)
	{
		this.source = source;
	}

	@Override
	public final void run()
	{
		try
		{
			RegisterSuccessActivity.updateCountdown(source.activity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
