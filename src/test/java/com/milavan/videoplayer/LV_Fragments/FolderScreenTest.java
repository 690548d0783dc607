/*
 * Opens the folder screen the way the app does: from LV_StartActivity, over a storage tree with
 * two videos in Movies and one in Download. It checks the screen's rows, what a tap opens, the
 * drawer and the drawer options. The permission is granted before the start screen is built, so
 * onGranted runs during its creation.
 */
package com.milavan.videoplayer.LV_Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.milavan.videoplayer.LV_FileManager.LV_FileManagerActivity;
import com.milavan.videoplayer.LV_StartActivity;
import com.milavan.videoplayer.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private LV_View_foldersfragmnet screen;

    @Before
    public void openFromStart() throws Exception {
        Screens.useStorage(storage.getRoot());
        Screens.file(new File(storage.getRoot(), "Movies"), "a.mp4", 1);
        Screens.file(new File(storage.getRoot(), "Movies"), "b.mkv", 1);
        Screens.file(new File(storage.getRoot(), "Download"), "c.mp4", 1);
        Screens.grantStorage();
        // The start screen scans storage and starts the folder screen within its own setup, so the
        // folder screen is the activity it started.
        screen = (LV_View_foldersfragmnet) Screens.next(Robolectric.buildActivity(LV_StartActivity.class).setup().get());
    }

    @Test
    public void listsFoldersAndTapOpensFolderVideos() {
        // Rows are sorted because folder order follows the scan's listing order.
        assertEquals(Arrays.asList("Download | 1 videos", "Movies | 2 videos"), Screens.sorted(Screens.rows(screen.folderRecycler)));

        // The first child is assumed to show folders.get(0), so the intent is checked against that
        // item rather than a fixed name.
        screen.folderRecycler.getChildAt(0).performClick();

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(LV_VideoFragment.class.getName(), open.getComponent().getClassName());
        assertEquals("folder", open.getStringExtra("key"));
        assertEquals(screen.folders.get(0).getName(), open.getStringExtra("folder_name"));
        assertEquals(screen.folders.get(0).getPath(), open.getStringExtra("folder_path"));
    }

    @Test
    public void menuOpensDrawerAndBackClosesItBeforeLeaving() {
        screen.menuButton.performClick();
        Screens.idle();
        assertTrue(screen.drawerLayout.isDrawerOpen());

        // The first Back only closes the open drawer and must not finish the screen; the second
        // Back leaves.
        screen.onBackPressed();
        Screens.idle();
        assertFalse(screen.drawerLayout.isDrawerOpen());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawerOptionsOpenTheirScreens() {
        screen.allVideosOption.performClick();
        Intent all = shadowOf(screen).getNextStartedActivity();
        assertEquals(LV_VideoFragment.class.getName(), all.getComponent().getClassName());
        assertEquals("videos_lis", all.getStringExtra("key"));

        // Emptied first, so the later size of 2 proves the option rebuilt the folder list from
        // allVideos.
        LV_StartActivity.allFolders = new ArrayList<>();
        screen.allFolderOption.performClick();
        assertEquals(2, LV_StartActivity.allFolders.size());

        screen.fileManagerOption.performClick();
        assertEquals(LV_FileManagerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateShareAndMoreSendTheStoreIntents() {
        // Each option starts one activity, and getNextStartedActivity takes it off the queue, so
        // these checks must run in this order.
        screen.rateOption.performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.milavan.videoplayer", rate.getDataString());

        screen.shareOption.performClick();
        // Share goes through a chooser, so the send intent is carried in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.milavan.videoplayer"));

        screen.moreOption.performClick();
        // Only the developer-page path is checked, not the developer id.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }
}
