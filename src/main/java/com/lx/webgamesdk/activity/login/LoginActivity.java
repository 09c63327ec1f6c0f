/*
 * Acts as the login screen and the point other screens return to. onCreate takes name and password
 * from the intent and, for either one that is null or empty, falls back to the account held by
 * AccountManager. It then fills both fields and routes four clickable views through one
 * LoginClickListener. A screen started from here for result can hand credentials back, and
 * onActivityResult writes them into the fields. Backing out restores the floating logo window when
 * the SDK enables it, finishes, and reports login result "2" to WebGameSdkConnect.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.webgamesdk.api.AccountManager;
import com.lx.webgamesdk.external.WebGameSdkConnect;
import com.lx.webgamesdk.floatwindow.FloatWindowManager;

public class LoginActivity extends Activity {

    /**
     * Static and non-final. onActivityResult accepts a child's result only when the child's code
     * equals this value, currently 2.
     */
    static int resultCode = 2;
    /**
     * Any screen started for result from here must use this code, 1, or its returned credentials
     * are ignored.
     */
    static final int requestCode = 1;
    private static final String tag = LoginActivity.class.getSimpleName();
    TextView registerButton;
    TextView findPasswordButton;
    TextView loginButton;
    ImageView userIcon;
    EditText nameInput;
    CheckBox rememberCheckBox;
    EditText passwordInput;
    RelativeLayout nameLayout;
    RelativeLayout passwordLayout;
    /**
     * Holds the intent extra, then the stored fallback, and is replaced again by credentials a
     * child screen returns.
     */
    String name;
    String password;
    /**
     * One instance handles register, find-password, login and the user icon, so it must tell the
     * clicked view apart itself.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    /**
     * Constructed while the activity is created on the main thread, so it posts to the main
     * looper.
     */
    private Handler handler = new Handler();

    public LoginActivity() {
    }

    /**
     * A missing extra gives null, which the AccountManager fallback in the view setup then
     * replaces.
     */
    @SuppressWarnings("unused")
    private void loadIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                this.name = intent.getStringExtra("name");
                this.password = intent.getStringExtra("password");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the layout and views by resource name at run time. An unknown name yields a null
     * view, and the first call on it throws into the catch, skipping the rest.
     */
    private void initViews() {

        try {
            setContentView(getResources().getIdentifier("lx_login_activity",
                    "layout", getPackageName()));

            registerButton = (TextView) findViewById(getResources()
                    .getIdentifier("register", "id", getPackageName()));
            findPasswordButton = (TextView) findViewById(getResources()
                    .getIdentifier("findPassword", "id", getPackageName()));
            loginButton = (TextView) findViewById(getResources().getIdentifier(
                    "login", "id", getPackageName()));
            userIcon = (ImageView) findViewById(getResources().getIdentifier(
                    "user", "id", getPackageName()));
            nameInput = (EditText) findViewById(getResources().getIdentifier(
                    "name", "id", getPackageName()));
            nameLayout = (RelativeLayout) findViewById(getResources()
                    .getIdentifier("name_ll", "id", getPackageName()));
            passwordLayout = (RelativeLayout) findViewById(getResources()
                    .getIdentifier("password_rl", "id", getPackageName()));
            passwordInput = (EditText) findViewById(getResources()
                    .getIdentifier("password", "id", getPackageName()));
            rememberCheckBox = (CheckBox) findViewById(getResources()
                    .getIdentifier("rememberPassword", "id", getPackageName()));

            registerButton.setOnClickListener(clickListener);

            findPasswordButton.setOnClickListener(clickListener);

            loginButton.setOnClickListener(clickListener);

            userIcon.setOnClickListener(clickListener);

            // The fallback applies field by field. For example, name "abc" from the intent with a
            // null password keeps "abc" and takes only the stored password, getSecond. getAccount
            // is called once for the null check and again to read.
            if ((name == null || "".equals(name))
                    && AccountManager.getAccount() != null) {
                name = AccountManager.getAccount().getFirst();
            }

            if ((password == null || "".equals(password))
                    && AccountManager.getAccount() != null) {
                password = AccountManager.getAccount().getSecond();
            }

            nameInput.setText(name);

            passwordInput.setText(password);

            nameInput.setOnFocusChangeListener(new LoginNameFocusListener(this));

            passwordInput
                    .setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The logo window is recreated before finish, and the result goes out after it. uid, timestamp
     * and sign are sent empty, matching the argument order RegisterActivity uses when it reports
     * "0".
     */
    @Override
    public void onBackPressed() {
        try {
            if (WebGameSdkConnect.floatWindowEnabled) {
                FloatWindowManager
                        .createLogoWindow(WebGameSdkConnect.context);
            }
            finish();
            WebGameSdkConnect.getInstance().onLoginResult("2", "", "",
                    "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extras must be read before the fallback below, because the fallback only fills fields
     * that are still null or empty. If printing the first exception itself fails, onCreate returns
     * with no views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                this.name = intent.getStringExtra("name");
                this.password = intent.getStringExtra("password");
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            setContentView(getResources().getIdentifier("lx_login_activity",
                    "layout", getPackageName()));

            registerButton = (TextView) findViewById(getResources()
                    .getIdentifier("register", "id", getPackageName()));
            findPasswordButton = (TextView) findViewById(getResources()
                    .getIdentifier("findPassword", "id", getPackageName()));
            loginButton = (TextView) findViewById(getResources().getIdentifier(
                    "login", "id", getPackageName()));
            userIcon = (ImageView) findViewById(getResources().getIdentifier(
                    "user", "id", getPackageName()));
            nameInput = (EditText) findViewById(getResources().getIdentifier(
                    "name", "id", getPackageName()));
            nameLayout = (RelativeLayout) findViewById(getResources()
                    .getIdentifier("name_ll", "id", getPackageName()));
            passwordLayout = (RelativeLayout) findViewById(getResources()
                    .getIdentifier("password_rl", "id", getPackageName()));
            passwordInput = (EditText) findViewById(getResources()
                    .getIdentifier("password", "id", getPackageName()));

            rememberCheckBox = (CheckBox) findViewById(getResources()
                    .getIdentifier("rememberPassword", "id", getPackageName()));

            registerButton.setOnClickListener(clickListener);

            findPasswordButton.setOnClickListener(clickListener);

            loginButton.setOnClickListener(clickListener);

            userIcon.setOnClickListener(clickListener);

            // For example, with no extras both fields are null, so a stored account supplies
            // getFirst as the name and getSecond as the password. With no stored account both
            // fields show empty.
            if ((name == null || "".equals(name))
                    && AccountManager.getAccount() != null) {
                name = AccountManager.getAccount().getFirst();
            }

            if ((password == null || "".equals(password))
                    && AccountManager.getAccount() != null) {
                password = AccountManager.getAccount().getSecond();
            }

            nameInput.setText(name);

            passwordInput.setText(password);

            nameInput.setOnFocusChangeListener(new LoginNameFocusListener(this));

            passwordInput
                    .setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters shadow the static fields, which is why the checks name LoginActivity
     * explicitly. For example, request 1 with result 2 and extras name "a" and password "b" fills
     * both fields. A cancelled child returns 0 and is ignored. A matching result whose extras are
     * absent sets the fields to null, which shows as empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (LoginActivity.requestCode == requestCode
                && LoginActivity.resultCode == resultCode) {
            if (intent != null) {
                name = intent.getStringExtra("name");
                password = intent.getStringExtra("password");
                nameInput.setText(name);
                passwordInput.setText(password);
            }
        }
    }

}
