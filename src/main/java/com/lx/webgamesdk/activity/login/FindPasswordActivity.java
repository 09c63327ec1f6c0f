/*
 * Drives the password-recovery screen. onCreate reads the name and phone extras, inflates a layout
 * looked up by resource name at run time, and prefills both fields. One shared
 * FindPasswordClickListener handles every button, and each text field gets its own focus listener.
 * Every listener is built with this activity, so the package-private views and state fields below
 * are what they read and write. Pressing back, or calling goToLogin, opens LoginActivity and
 * finishes this screen, so recovery is not kept under the login screen.
 */
package com.lx.webgamesdk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FindPasswordActivity extends Activity {

    private static final String tag = FindPasswordActivity.class.getSimpleName();
    /**
     * The views are package-private so that listeners in this package, which hold the activity,
     * can reach them. Each stays null until onCreate finds it.
     */
    EditText nameInput;
    EditText phoneInput;
    TextView securityCodeButton;
    EditText securityCodeInput;

    String name;
    String phone;
    TextView backButton;
    TextView agreeButton;
    TextView contactButton;
    LinearLayout nameLayout;
    LinearLayout phoneLayout;
    LinearLayout securityCodeLayout;
    /**
     * This class never changes this counter, so it stays 0 unless code holding the activity writes
     * it.
     */
    int countdown;
    /**
     * Public and static, so one value is shared by every instance. It is null until something
     * assigns it, since this class never does.
     */
    public static String defaultText;

    /**
     * Created during field initialisation, before onCreate, so the listener holds the activity
     * before any view exists. The single instance serves four buttons and must tell them apart
     * itself.
     */
    private View.OnClickListener clickListener = new FindPasswordClickListener(
            this);
    /**
     * Static, starting at 1. It belongs to the class rather than to a screen, so a value written
     * by one instance is still there after that screen finishes and another opens.
     */
    static int stepIndex = 1;
    /**
     * Null until code holding the activity assigns it. This class only declares it.
     */
    String securityCodeKey;

    public FindPasswordActivity() {
    }

    /**
     * Copies the name and phone extras into the fields. A missing extra leaves that field null.
     * Any exception is printed and swallowed, so the fields keep their earlier values.
     */
    private void loadIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                this.name = intent.getStringExtra("name");
                this.phone = intent.getStringExtra("phone");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the layout and every view by resource name through getIdentifier. An unknown name
     * yields 0, so findViewById returns null and the first setText or setOnClickListener on it
     * throws. The catch prints that, and the remaining wiring is skipped.
     */
    private void initViews() {
        try {
            setContentView(getResources().getIdentifier(
                    "lx_login_findpassword_activity", "layout",
                    getPackageName()));

            backButton = (TextView) findViewById(getResources().getIdentifier(
                    "back", "id", getPackageName()));
            agreeButton = (TextView) findViewById(getResources().getIdentifier(
                    "agree", "id", getPackageName()));
            contactButton = (TextView) findViewById(getResources()
                    .getIdentifier("connection", "id",
                            getPackageName()));

            securityCodeButton = (TextView) findViewById(getResources()
                    .getIdentifier("securityCodeBtn", "id",
                            getPackageName()));

            nameLayout = (LinearLayout) findViewById(getResources()
                    .getIdentifier("name_ll", "id",
                            getPackageName()));
            phoneLayout = (LinearLayout) findViewById(getResources()
                    .getIdentifier("phone_ll", "id",
                            getPackageName()));
            securityCodeLayout = (LinearLayout) findViewById(getResources()
                    .getIdentifier("securityCodeLl", "id",
                            getPackageName()));

            nameInput = (EditText) findViewById(getResources()
                    .getIdentifier("name", "id", getPackageName()));

            phoneInput = (EditText) findViewById(getResources()
                    .getIdentifier("phone", "id", getPackageName()));

            securityCodeInput = (EditText) findViewById(getResources()
                    .getIdentifier("securityCodeEt", "id", getPackageName()));

            // A null name or phone shows as an empty field.
            nameInput.setText(this.name);

            phoneInput.setText(this.phone);

            backButton.setOnClickListener(clickListener);

            agreeButton.setOnClickListener(clickListener);

            contactButton.setOnClickListener(clickListener);

            securityCodeButton.setOnClickListener(clickListener);

            nameInput.setOnFocusChangeListener(new NameFocusListener(this));

            phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

            securityCodeInput
                    .setOnFocusChangeListener(new SecurityCodeFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new LoginActivity gets no extras, so its fields fall back to the account stored in
     * AccountManager.
     */
    final void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * super is not called, so the default back behaviour is replaced entirely by the trip to
     * login.
     */
    @Override
    public void onBackPressed() {
        try {
            goToLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extras are read before the views are built so that the name and phone fields can be
     * prefilled. The nested try only keeps a failing printStackTrace from escaping, and in that
     * case onCreate returns with no views set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                this.name = intent.getStringExtra("name");
                this.phone = intent.getStringExtra("phone");
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        // Performs the same lookups and wiring as initViews. A failure partway through leaves
        // every later view null and unwired.
        try {
            setContentView(getResources().getIdentifier(
                    "lx_login_findpassword_activity", "layout",
                    getPackageName()));

            backButton = (TextView) findViewById(getResources().getIdentifier(
                    "back", "id", getPackageName()));
            agreeButton = (TextView) findViewById(getResources().getIdentifier(
                    "agree", "id", getPackageName()));
            contactButton = (TextView) findViewById(getResources()
                    .getIdentifier("connection", "id",
                            getPackageName()));

            securityCodeButton = (TextView) findViewById(getResources()
                    .getIdentifier("securityCodeBtn", "id",
                            getPackageName()));

            nameLayout = (LinearLayout) findViewById(getResources()
                    .getIdentifier("name_ll", "id",
                            getPackageName()));
            phoneLayout = (LinearLayout) findViewById(getResources()
                    .getIdentifier("phone_ll", "id",
                            getPackageName()));
            securityCodeLayout = (LinearLayout) findViewById(getResources()
                    .getIdentifier("securityCodeLl", "id",
                            getPackageName()));

            nameInput = (EditText) findViewById(getResources()
                    .getIdentifier("name", "id", getPackageName()));

            phoneInput = (EditText) findViewById(getResources()
                    .getIdentifier("phone", "id", getPackageName()));

            securityCodeInput = (EditText) findViewById(getResources()
                    .getIdentifier("securityCodeEt", "id", getPackageName()));

            nameInput.setText(this.name);

            phoneInput.setText(this.phone);

            backButton.setOnClickListener(clickListener);

            agreeButton.setOnClickListener(clickListener);

            contactButton.setOnClickListener(clickListener);

            securityCodeButton.setOnClickListener(clickListener);

            nameInput.setOnFocusChangeListener(new NameFocusListener(this));

            phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

            securityCodeInput
                    .setOnFocusChangeListener(new SecurityCodeFocusListener(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
