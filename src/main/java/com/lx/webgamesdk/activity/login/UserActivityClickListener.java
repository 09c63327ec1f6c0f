/*
 * One listener serves the saved-account screen, comparing the clicked view against five account
 * views and five delete views. An account match returns that slot's name and password as the
 * activity result and closes the screen. A delete match opens the delete dialog for that slot's
 * name and leaves the screen open.
 */
package com.lx.webgamesdk.activity.login;

import android.content.Intent;
import android.view.View;

final class UserActivityClickListener implements View.OnClickListener
{
	private UserActivity activity;

	UserActivityClickListener(UserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Any exception is printed and the click is otherwise ignored.
		try
		{
			// Selecting a saved account hands its name and password back to the login screen
			if (view.equals(activity.accountView1))
			{
				// LoginActivity.resultCode, with the "name" and "password" extras, is what the login
				// screen receives. The key names must stay in step with the code that reads them.
				Intent intent = new Intent(this.activity, LoginActivity.class);
				// A null name or password is still stored as an extra, so the receiver reads null
				// for that key.
				intent.putExtra("name", activity.name1);
				intent.putExtra("password", activity.password1);
				this.activity.setResult(LoginActivity.resultCode, intent);
				this.activity.finish();
			}
			// These are plain if statements rather than else-if, so every check still runs after a
			// match; View.equals is identity, so a view matches only the slot whose field holds
			// it.
			if (view.equals(activity.accountView2))
			{
				Intent intent = new Intent(this.activity, LoginActivity.class);
				intent.putExtra("name", activity.name2);
				intent.putExtra("password", activity.password2);
				this.activity.setResult(LoginActivity.resultCode, intent);
				this.activity.finish();
			}
			if (view.equals(activity.accountView3))
			{
				Intent intent = new Intent(this.activity, LoginActivity.class);
				intent.putExtra("name", activity.name3);
				intent.putExtra("password", activity.password3);
				this.activity.setResult(LoginActivity.resultCode, intent);
				this.activity.finish();
			}
			if (view.equals(activity.accountView4))
			{
				Intent intent = new Intent(this.activity, LoginActivity.class);
				intent.putExtra("name", activity.name4);
				intent.putExtra("password", activity.password4);
				this.activity.setResult(LoginActivity.resultCode, intent);
				this.activity.finish();
			}
			if (view.equals(activity.accountView5))
			{
				Intent intent = new Intent(this.activity, LoginActivity.class);
				intent.putExtra("name", activity.name5);
				intent.putExtra("password", activity.password5);
				this.activity.setResult(LoginActivity.resultCode, intent);
				this.activity.finish();
			}
			// Each delete view passes only its slot's name, not its password, to
			// UserActivity.showDeleteDialog.
			if (view.equals(activity.deleteView1))
				UserActivity.showDeleteDialog(this.activity, this.activity, activity.name1);
			if (view.equals(activity.deleteView2))
				UserActivity.showDeleteDialog(this.activity, this.activity, activity.name2);
			if (view.equals(activity.deleteView3))
				UserActivity.showDeleteDialog(this.activity, this.activity, activity.name3);
			if (view.equals(activity.deleteView4))
				UserActivity.showDeleteDialog(this.activity, this.activity, activity.name4);
			if (view.equals(activity.deleteView5))
				UserActivity.showDeleteDialog(this.activity, this.activity, activity.name5);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
