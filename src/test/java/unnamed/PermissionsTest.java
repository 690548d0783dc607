/*
 * Tests the Permissions builder against a BaseActivity: with, setRationale, listener and
 * permissions, then check. The listener records each callback as a string in heard, so the
 * assertions compare the exact sequence of calls. With only READ held, check must ask for WRITE
 * alone and report just that one as denied. With both permissions held, it must report granted
 * straight away and make no request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;

import com.milavan.videoplayer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted() {
            heard.add("granted");
        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
            heard.add("denied " + deniedPermissions);
        }
    };

    @Test
    public void asksOnlyForMissingPermissionsAndReportsTheDenied() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // check runs between create and start/resume, before the activity is resumed.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).create();
        Permissions.with(controller.get()).setRationale("why").listener(listener).permissions(Screens.STORAGE).check();
        controller.start().resume();

        // Returns what the activity actually asked for, so the request's contents can be checked.
        String[] asked = Screens.answerPermissions(controller.get(), false);

        // READ was granted beforehand and so is left out of the request.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        // Exactly one callback, listing only WRITE, and no "granted".
        assertEquals(Arrays.asList("denied [" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]"), heard);
    }

    @Test
    public void heldPermissionsAreGrantedAtOnce() {
        Screens.grantStorage();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();

        Permissions.with(activity).setRationale("why").listener(listener).permissions(Screens.STORAGE).check();

        // No looper idling comes between check and this line, so onGranted must arrive inside
        // check itself.
        assertEquals(Arrays.asList("granted"), heard);
        // Null means no permission request was ever made.
        assertNull(Shadows.shadowOf(activity).getLastRequestedPermission());
    }
}
