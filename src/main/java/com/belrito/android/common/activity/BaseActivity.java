package com.belrito.android.common.activity;

import android.view.MenuItem;

/**
 * Base of the application's screens: the home arrow goes back.
 */
public class BaseActivity extends android.support.v7.app.d {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
