package com.belrito.android.util;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent createIntent(final Context context, final Class<?> activityClass) {
        return new Intent(context, activityClass);
    }
}
