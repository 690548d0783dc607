package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen: fragment support, titles and views come from FragmentActivity.
 */
public class BaseActivity extends FragmentActivity {
}
