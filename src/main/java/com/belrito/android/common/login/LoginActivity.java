package com.belrito.android.common.login;

import android.app.Activity;

/**
 * The sign-in screen.
 */
public class LoginActivity extends Activity {
}
