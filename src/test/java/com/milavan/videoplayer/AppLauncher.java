/*
 * Drives the app from its launcher intent as a user would, with storage access granted. It follows
 * each started activity in turn and prints the final screen's class, its title and the rows of its
 * my_folder view.
 */
package com.milavan.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app with Robolectric as its Android host: no test, so surefire's default includes
 * skip it. Run as the README says, with -Dstorage naming the folder that stands for external
 * storage. It starts what the launcher intent resolves to, grants the storage permission, starts
 * each screen asked for, and prints what the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Set before any activity starts, so the first scan reads the chosen folder. Without the
        // property, the working directory is used.
        Screens.useStorage(new File(System.getProperty("storage", ".")).getAbsoluteFile());
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        // The launch intent names its activity only by class name, so the class is loaded by that
        // name in order to build it.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        // A permission is answered only if the start screen actually requested one.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            Screens.answerPermissions(activity, true);
        }
        // Each step moves to the activity the current one started, until a screen starts nothing
        // more.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = Screens.next(activity);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        for (String row : Screens.rows((ViewGroup) activity.findViewById(R.id.my_folder))) {
            System.out.println(row);
        }
    }
}
