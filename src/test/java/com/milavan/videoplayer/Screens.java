/*
 * Stages a device for Robolectric tests: it points external storage at a test folder, creates
 * sized files, grants storage permissions, answers a screen's permission request, starts the
 * screen another one launched, and reads back the texts a list shows. Every helper works on the
 * Robolectric application, its shadows and the main looper, so callers must run under the
 * Robolectric runner. answerPermissions needs a request already made, and next needs a screen
 * already launched. Both take the next intent from the activity's started-activity queue, so the
 * order of calls decides which intent each one gets.
 */
package com.milavan.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a user and Android do around the screens: storage, permission answers, started screens. */
public final class Screens {
    /**
     * Both storage permissions, granted together by grantStorage and asked for as one set in
     * PermissionsTest.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Screens() {
    }

    public static void useStorage(File root) {
        // Afterwards the external storage directory reports root, so any scan of it sees only the
        // files a test creates there.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    /** A file of the given size, its folders made. */
    public static File file(File dir, String name, long bytes) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sizes the file without writing content, and cuts down a longer file that already
            // exists; for example, 1 gives a one-byte file, enough for tests that only count
            // files.
            out.setLength(bytes);
        }
        return file;
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Answers the activity's last permission request as a user would in the system dialog. */
    public static String[] answerPermissions(Activity activity, boolean grant) {
        // The activity must already have requested permissions, or this gives null and the array
        // length below fails.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity; taking it off the
        // queue here lets a later getNextStartedActivity or next see the app's own launch.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        int[] results = new int[request.requestedPermissions.length];
        // One result per requested permission, all the same, as if the user answered the whole
        // dialog once.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // The grant goes into the application before the callback, so permission checks inside
            // the callback already see it; on deny nothing is revoked.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the callback posted to the main looper, so its effects are in place when this
        // returns.
        idle();
        return request.requestedPermissions;
    }

    /** Starts the screen the activity asked for last, as Android would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // Takes the next launched intent; its component must name an Activity class the classpath
        // can load.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the new activity through create, start and resume, making it visible as a
        // launched screen would be.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a list shows, a row a line, its texts joined by " | ". */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children count as rows; each is flattened to one line by texts.
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    public static List<String> sorted(List<String> texts) {
        List<String> copy = new ArrayList<>(texts);
        // A null comparator sorts by natural String order, on a copy so the caller's list keeps
        // its order.
        copy.sort(null);
        return copy;
    }

    private static String texts(View view) {
        // A TextView, buttons included, gives its own text whole and its children are never looked
        // at.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // A view that is neither TextView nor ViewGroup never enters the loop and yields an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // INVISIBLE and GONE children are skipped, as a user would not see them; the walk is
            // depth-first.
            String text = child.getVisibility() == View.VISIBLE ? texts(child) : "";
            // Empty texts are dropped so no doubled separator appears: children "a.mp4", "" and
            // "2" join to "a.mp4 | 2".
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join(" | ", texts);
    }
}
