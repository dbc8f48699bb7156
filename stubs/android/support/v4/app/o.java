package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's fragment transaction, under the obfuscated name the code calls:
 * {@code a(fragment)} puts the fragment into the activity's content, {@code b()} commits.
 */
public class o {
    private final FragmentTransaction transaction;

    public o(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public o a(Fragment fragment) {
        transaction.add(android.R.id.content, fragment);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}
