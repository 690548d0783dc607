/*
 * Checks LV_StartActivity's first run. Once storage is granted, it scans the test's storage
 * folder, counts video files per folder into static lists, opens LV_View_foldersfragmnet and
 * finishes. Once storage is denied, it launches nothing and still finishes. Each test builds the
 * screen with setup, which leads it to make its permission request, and then answers that request
 * through Screens.
 */
package com.milavan.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.milavan.videoplayer.LV_Fragments.LV_View_foldersfragmnet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import unnamed.FolderItem;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void grantedScansStorageIntoFoldersAndOpensFolderList() throws Exception {
        Screens.useStorage(storage.getRoot());
        File movies = new File(storage.getRoot(), "Movies");
        Screens.file(movies, "a.mp4", 1);
        Screens.file(movies, "b.mov", 1);
        // The text file is in neither list, so Movies counts 2, not 3.
        Screens.file(movies, "notes.txt", 1);
        // A nested folder gets its own entry keyed by its full path, so the scan goes below the
        // top level.
        Screens.file(new File(storage.getRoot(), "DCIM/Camera"), "c.3gp", 1);
        LV_StartActivity start = Robolectric.buildActivity(LV_StartActivity.class).setup().get();

        Screens.answerPermissions(start, true);

        // A TreeMap and Map.equals compare entries only, so the order of allFolders does not
        // matter.
        Map<String, Integer> counts = new TreeMap<>();
        for (FolderItem folder : LV_StartActivity.allFolders) {
            counts.put(folder.getPath(), folder.getCount());
        }
        assertEquals(Map.of(new File(storage.getRoot(), "DCIM/Camera").getPath(), 1, movies.getPath(), 2), counts);
        // Three videos: a.mp4, b.mov and c.3gp.
        assertEquals(3, LV_StartActivity.allVideos.size());
        assertEquals(LV_View_foldersfragmnet.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void deniedOpensNothing() {
        LV_StartActivity start = Robolectric.buildActivity(LV_StartActivity.class).setup().get();

        Screens.answerPermissions(start, false);

        // Null means nothing was launched after the dialog intent that answerPermissions already
        // took.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
