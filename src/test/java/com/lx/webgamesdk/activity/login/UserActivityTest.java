/*
 * Saves three accounts, opens UserActivity from the login screen, and checks which account rows
 * are shown. It then deletes rows through the confirm dialog with cancel and with agree, and picks
 * a row to fill the login screen.
 */
package com.lx.webgamesdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lx.webgamesdk.activity.SdkTestBase;
import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.b.TextFields;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class UserActivityTest extends SdkTestBase {

	private static String text(UserActivity users, String id) {
		return ((TextView) view(users, id)).getText().toString();
	}

	/**
	 * The buttons live in the dialog's layout, not the activity's, so the lookup goes through the
	 * latest dialog, which must close after the press.
	 */
	private static void answerDialog(UserActivity users, String id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(users.getResources().getIdentifier(id, "id", users.getPackageName())).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void picksAndDeletesSavedAccounts() {
		for (int i = 1; i <= 3; i++) {
			TextFields account = new TextFields();
			account.setFirst("player1" + i);
			account.setSecond("secret1" + i);
			AccountManager.saveAccount(account);
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "user");
		UserActivity users = open(login, UserActivity.class);
		// Rows list the newest saved account first, giving player13, player12 and player11, and
		// row 4 stays hidden with three accounts.
		assertEquals("player12", text(users, "name_02"));
		assertEquals(View.VISIBLE, view(users, "delete_03").getVisibility());
		assertEquals(View.GONE, view(users, "name_04").getVisibility());
		assertEquals(View.GONE, view(users, "delete_04").getVisibility());

		click(users, "delete_02");
		answerDialog(users, "cancel");
		assertEquals(3, AccountManager.getAccounts().size());
		click(users, "delete_01");
		// Deleting row 1 removes player13, so player12 becomes the current account and the
		// remaining rows move up.
		answerDialog(users, "agree");
		assertEquals("player12", AccountManager.getAccount().getFirst());
		assertEquals(2, AccountManager.getAccounts().size());
		assertEquals("player11", text(users, "name_02"));
		assertEquals(View.GONE, view(users, "name_03").getVisibility());

		click(users, "name_02");
		// The login screen started UserActivity for a result, and passing that result back fills
		// in the picked account's name and password.
		IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
		shadowOf(login).receiveResult(request.intent, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
		assertEquals("player11", ((TextView) view(login, "name")).getText().toString());
		assertEquals("secret11", ((TextView) view(login, "password")).getText().toString());
	}
}
