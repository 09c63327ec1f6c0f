/*
 * Any click on a view with this listener calls returnResult on the success screen; exceptions from
 * it are printed and swallowed.
 */
package com.lx.webgamesdk.activity.login;

import android.view.View;

/**
 * 进入游戏：不等倒计时结束，马上交回注册结果
 */
final class RegisterSuccessClickListener implements View.OnClickListener
{
	private RegisterSuccessActivity activity;

	RegisterSuccessClickListener(RegisterSuccessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		try
		{
			activity.returnResult();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
