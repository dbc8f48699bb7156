package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.o;

/**
 * Stand-in for the support library's compat activity, under the obfuscated name the code calls: a plain
 * {@link Activity} that is its own fragment manager ({@code b_()}), whose {@code a()} begins a transaction.
 */
public class d extends Activity {
    public d b_() {
        return this;
    }

    public o a() {
        return new o(getFragmentManager().beginTransaction());
    }
}
