package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * An action mode over a list. Nothing in the app starts one yet; its screens implement Callback.
 */
public class ActionModeHelper {

    public interface Callback {
        boolean onCreateActionMode(ActionModeHelper mode, Menu menu);

        boolean onPrepareActionMode(ActionModeHelper mode, Menu menu);

        boolean onActionItemClicked(ActionModeHelper mode, MenuItem item);

        void onDestroyActionMode(ActionModeHelper mode);
    }
}
