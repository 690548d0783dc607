/*
 * Checks LV_FileManagerActivity against a temporary folder tree. It covers listing a given path,
 * listing the storage root when there is no path extra, opening a subfolder and backing out, and
 * showing nothing when storage permission is refused. File-system listing order is not fixed, so
 * names are compared sorted or by their index in what was shown.
 */
package com.milavan.videoplayer.LV_FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.milavan.videoplayer.R;
import com.milavan.videoplayer.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** The list the shown fragment holds; null when none is shown. */
    private static ListView list(LV_FileManagerActivity screen) {
        // Fragment commits run asynchronously, so pending work is run before the container is
        // read.
        Screens.idle();
        ViewGroup container = screen.findViewById(R.id.file_manager);
        // When a fragment is shown, its list is the container's only child.
        return container.getChildCount() == 0 ? null : (ListView) container.getChildAt(0);
    }

    /** The names the shown fragment lists, in its order; null when none is shown. */
    private static List<String> shown(LV_FileManagerActivity screen) {
        ListView list = list(screen);
        if (list == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    @Test
    public void browsesIntoFolderAndBackOutOfIt() throws Exception {
        File root = storage.getRoot();
        Screens.file(new File(root, "sub"), "inner.mp4", 1);
        Screens.file(root, "a.txt", 1);
        Screens.file(root, "b.mp4", 1);
        Screens.grantStorage();
        LV_FileManagerActivity screen = Robolectric.buildActivity(LV_FileManagerActivity.class,
                new Intent().putExtra("path", root.getPath())).setup().get();
        List<String> names = shown(screen);
        // The sub folder is listed by name next to the files; its inner.mp4 is not shown at this
        // level.
        assertEquals(Arrays.asList("a.txt", "b.mp4", "sub"), Screens.sorted(names));

        int sub = names.indexOf("sub");
        // A tap on a file must do nothing; if it opened anything, the next assertion would see a
        // different listing.
        list(screen).performItemClick(null, names.indexOf("a.txt"), 0);
        // The fragment uses only the position argument of performItemClick, so the view can be
        // null.
        list(screen).performItemClick(null, sub, sub);
        assertEquals(Arrays.asList("inner.mp4"), shown(screen));
        // The fragment records the tapped folder on the activity before opening it.
        assertEquals(new File(root, "sub"), screen.currentDir);

        // Back pops the subfolder fragment, and the root listing returns in the same order as
        // before.
        screen.onBackPressed();
        assertEquals(names, shown(screen));
        // The first back-button press leaves no fragment shown; only the second one finishes the
        // screen.
        screen.backButton.performClick();
        assertNull(shown(screen));
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutPathListsExternalStorageRoot() throws Exception {
        // No path extra is given, so the screen must fall back to the storage root set here.
        Screens.useStorage(storage.getRoot());
        Screens.file(storage.getRoot(), "root.mp4", 1);
        Screens.grantStorage();
        LV_FileManagerActivity screen = Robolectric.buildActivity(LV_FileManagerActivity.class).setup().get();

        assertEquals(Arrays.asList("root.mp4"), shown(screen));
    }

    @Test
    public void deniedShowsNoFolder() {
        LV_FileManagerActivity screen = Robolectric.buildActivity(LV_FileManagerActivity.class).setup().get();

        // Refusing the request must leave the fragment manager empty, not just the container.
        Screens.answerPermissions(screen, false);

        assertNull(shown(screen));
        assertEquals(0, screen.getSupportFragmentManager().getFragments().size());
    }
}
