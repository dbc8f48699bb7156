/*
 * Reads a user name and password, starts the sign-in through the application, and moves straight
 * on to the main screen without waiting for the result. A logout reason in the starting intent is
 * shown as a string resource. LogoutHandler and the application's forced logout set that reason.
 */
package com.belrito.android.common.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrito.android.common.activity.MainActivity;
import com.belrito.android.util.IntentUtils;
import com.belrito.android.util.StringUtils;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * The sign-in screen; shows why the user was signed out, if the intent says.
 */
public class LoginActivity extends Activity {
    public static final String ACTION_LOGOUT = "com.belrito.android.common.login.LoginActivity.ACTION_LOGOUT";
    public static final String EXTRA_LOGOUT_REASON =
            "com.belrito.android.common.login.LoginActivity.EXTRA_LOGOUT_REASON";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // 0 means no reason, since both senders add the extra only with a string resource id.
        int reason = getIntent().getIntExtra(EXTRA_LOGOUT_REASON, 0);
        if (reason != 0) {
            ((TextView) findViewById(R.id.logout_reason)).setText(reason);
        }
        findViewById(R.id.sign_in).setOnClickListener(view -> signIn());
    }

    private void signIn() {
        // The user name is trimmed but the password is taken as typed, so spaces in it count.
        String user = ((EditText) findViewById(R.id.user_name)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        if (StringUtils.isEmpty(user) || StringUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // login returns at once and signs in on its own thread; MainActivity then shows progress
        // while the login is still running.
        ClientCommonApplication.getInstance().login(user, password);
        startActivity(IntentUtils.createIntent(this, MainActivity.class));
        finish();
    }
}
