/*
 * Keeps saved accounts in a properties file at StoragePaths.USER_PROPERTIES under indexed keys
 * name0, password0, phone0, name1 and so on, and the current account's name in memory. Every
 * change reads the whole file, edits the list and rewrites the file with at most five entries;
 * saveAccount moves an account to index 0 and makes it current. Read or write errors are printed,
 * so a failed read looks like an empty list.
 */
package com.lx.webgamesdk.api;

import com.lx.webgamesdk.b.StoragePaths;
import com.lx.webgamesdk.b.TextFields;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

/** 账号管理: 保存最近使用的账号 (最多五个, 最新在前) 和当前登录的账号. */
public final class AccountManager {

	/** 当前登录的账号. */
	public static final class Account {
		private String name;

		public String getName() {
			return name;
		}
	}

	/**
	 * Holds a null name until saveAccount runs in this process.
	 */
	private static Account currentAccount = new Account();

	/** 最近使用的账号, 没有时为 null. */
	public static TextFields getAccount() {
		List<TextFields> accounts = getAccounts();
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	/** 已保存的账号, 最新在前. */
	public static List<TextFields> getAccounts() {
		List<TextFields> accounts = new ArrayList<TextFields>();
		try {
			File file = new File(StoragePaths.USER_PROPERTIES);
			if (!file.exists()) {
				return accounts;
			}
			Properties properties = new Properties();
			FileInputStream in = new FileInputStream(file);
			properties.load(in);
			in.close();
			// Reading stops at the first missing nameN, so indices must run from 0 without gaps,
			// as saveAccounts writes them.
			for (int i = 0; properties.getProperty("name" + i) != null; i++) {
				TextFields account = new TextFields();
				account.setFirst(properties.getProperty("name" + i));
				account.setSecond(properties.getProperty("password" + i));
				account.setThird(properties.getProperty("phone" + i));
				accounts.add(account);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accounts;
	}

	/** 保存账号为最新的一个, 并作为当前登录的账号. */
	public static void saveAccount(TextFields account) {
		List<TextFields> accounts = withoutAccount(account.getFirst());
		// Example: saved [b, a, c] and saving a gives [a, b, c]; a sixth distinct name drops the
		// oldest when written.
		accounts.add(0, account);
		saveAccounts(accounts);
		currentAccount.name = account.getFirst();
	}

	/** 删除账号. */
	public static void removeAccount(String name) {
		saveAccounts(withoutAccount(name));
	}

	public static Account getCurrentAccount() {
		return currentAccount;
	}

	private static List<TextFields> withoutAccount(String name) {
		List<TextFields> accounts = getAccounts();
		for (Iterator<TextFields> it = accounts.iterator(); it.hasNext();) {
			// Every entry with a matching name is removed, so duplicates in the file collapse to
			// none.
			if (it.next().getFirst().equals(name)) {
				it.remove();
			}
		}
		return accounts;
	}

	private static void saveAccounts(List<TextFields> accounts) {
		try {
			Properties properties = new Properties();
			for (int i = 0; i < accounts.size() && i < 5; i++) {
				properties.setProperty("name" + i, accounts.get(i).getFirst());
				// A null password or phone is written as an empty string, since Properties rejects
				// null values.
				properties.setProperty("password" + i, Objects.toString(accounts.get(i).getSecond(), ""));
				properties.setProperty("phone" + i, Objects.toString(accounts.get(i).getThird(), ""));
			}
			File file = new File(StoragePaths.USER_PROPERTIES);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			properties.store(out, null);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
