/*
 * Builds an explicit intent that starts the given activity class from a context.
 */
package com.belrito.android.util;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    public static Intent createIntent(Context context, Class<?> activityClass) {
        return new Intent(context, activityClass);
    }
}
