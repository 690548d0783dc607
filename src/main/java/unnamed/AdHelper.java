/*
 * Puts a fragment into a container view with a replace transaction, optionally on the back stack
 * so that Back restores the previous fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows fragments. No ad comes with them: this app has no ad network.
 */
public final class AdHelper {

    private AdHelper() {
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit is asynchronous: the new fragment appears only after the main looper runs the
        // transaction.
        transaction.commit();
    }
}
