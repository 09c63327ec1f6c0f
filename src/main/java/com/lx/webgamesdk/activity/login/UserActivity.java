/*
 * Shows up to five saved accounts as fixed rows, each with a name view and a delete view that all
 * share one UserActivityClickListener. refreshAccounts reads AccountManager, copies each row's
 * name and password into the numbered fields and hides rows without an account. showDeleteDialog
 * builds a confirm dialog whose agree button gets a CopyAccountClickListener for the name and
 * whose cancel button gets a DismissDialogClickListener, and records that dialog on the activity.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.b.TextFields;

import java.util.List;

/**
 * 已保存的账号（最多五个）。点一行把账号和密码交回登录界面，删除前先弹框确认。
 */
public class UserActivity extends Activity {

	TextView accountView1;
	TextView accountView2;
	TextView accountView3;
	TextView accountView4;
	TextView accountView5;
	View deleteView1;
	View deleteView2;
	View deleteView3;
	View deleteView4;
	View deleteView5;
	/**
	 * name1 to name5 and password1 to password5 mirror rows one to five and are null for empty
	 * rows.
	 */
	String name1;
	String name2;
	String name3;
	String name4;
	String name5;
	String password1;
	String password2;
	String password3;
	String password4;
	String password5;
	/** 打开着的删除确认框，没有时为 null */
	Dialog dialog;
	/**
	 * Created with the activity, so it is bound to the main thread's looper.
	 */
	Handler handler = new Handler();
	private View.OnClickListener clickListener = new UserActivityClickListener(
			this);

	static void setDialog(UserActivity activity, Dialog dialog) {
		activity.dialog = dialog;
	}

	/**
	 * 询问是否删除账号 name：确定删除并刷新列表，取消只关闭对话框
	 */
	static void showDeleteDialog(UserActivity activity, Context context,
			String name) {
		// The context supplies the layout and strings; the name is filled into
		// lx_user_delete_message for the message text.
		Dialog dialog = new Dialog(context);
		dialog.setContentView(context.getResources().getIdentifier(
				"lx_login_delete_dialog", "layout", context.getPackageName()));
		((TextView) dialog.findViewById(context.getResources().getIdentifier(
				"message", "id", context.getPackageName()))).setText(context
				.getString(context.getResources().getIdentifier(
						"lx_user_delete_message", "string",
						context.getPackageName()), name));
		dialog.findViewById(context.getResources().getIdentifier("agree",
				"id", context.getPackageName())).setOnClickListener(
				new CopyAccountClickListener(activity, name));
		dialog.findViewById(context.getResources().getIdentifier("cancel",
				"id", context.getPackageName())).setOnClickListener(
				new DismissDialogClickListener(activity));
		dialog.show();
		// Stored only after show, replacing any earlier dialog reference.
		setDialog(activity, dialog);
	}

	/**
	 * 重新读取已保存的账号，只显示有账号的行
	 */
	void refreshAccounts() {
		List<TextFields> accounts = AccountManager.getAccounts();
		TextView[] rows = { accountView1, accountView2, accountView3,
				accountView4, accountView5 };
		View[] deletes = { deleteView1, deleteView2, deleteView3, deleteView4,
				deleteView5 };
		// Local arrays are filled first and copied to the fields after the loop, so all ten fields
		// change together.
		String[] names = new String[5];
		String[] passwords = new String[5];
		for (int i = 0; i < 5; i++) {
			// With three saved accounts, rows 0 to 2 show names and rows 3 and 4 are GONE with
			// null name and password; accounts past five are not shown.
			boolean saved = i < accounts.size();
			names[i] = saved ? accounts.get(i).getFirst() : null;
			passwords[i] = saved ? accounts.get(i).getSecond() : null;
			rows[i].setText(names[i]);
			rows[i].setVisibility(saved ? View.VISIBLE : View.GONE);
			deletes[i].setVisibility(saved ? View.VISIBLE : View.GONE);
		}
		name1 = names[0];
		name2 = names[1];
		name3 = names[2];
		name4 = names[3];
		name5 = names[4];
		password1 = passwords[0];
		password2 = passwords[1];
		password3 = passwords[2];
		password4 = passwords[3];
		password5 = passwords[4];
	}

	private View findClickable(String name) {
		View view = findViewById(getResources().getIdentifier(name, "id",
				getPackageName()));
		// A missing id makes findViewById return null and this line throw, which onCreate catches.
		view.setOnClickListener(clickListener);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(getResources().getIdentifier(
					"lx_login_user_activity", "layout", getPackageName()));
			accountView1 = (TextView) findClickable("name_01");
			accountView2 = (TextView) findClickable("name_02");
			accountView3 = (TextView) findClickable("name_03");
			accountView4 = (TextView) findClickable("name_04");
			accountView5 = (TextView) findClickable("name_05");
			deleteView1 = findClickable("delete_01");
			deleteView2 = findClickable("delete_02");
			deleteView3 = findClickable("delete_03");
			deleteView4 = findClickable("delete_04");
			deleteView5 = findClickable("delete_05");
			refreshAccounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
