/*
 * Checks LV_VideoFragment and LV_Recycler_Videofragment over one Movies folder: which files count
 * as videos, their sizes, the all-videos list, and delete and share from a row's popup menu. The
 * tree holds two videos, a name with an upper-case extension, a text file, and a folder named like
 * a video that holds one more video, so each list shows exactly which rules it follows.
 */
package com.milavan.videoplayer.LV_Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.PopupMenu;

import com.milavan.videoplayer.LV_StartActivity;
import com.milavan.videoplayer.R;
import com.milavan.videoplayer.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private File movies;

    @Before
    public void fillStorage() throws Exception {
        Screens.useStorage(storage.getRoot());
        movies = new File(storage.getRoot(), "Movies");
        // 2*1024*1024+5 bytes truncate to 2 MB and 1024*1024-1 bytes to 0 MB, so both sides of the
        // whole-megabyte truncation are covered.
        Screens.file(movies, "a.mp4", 2 * 1024 * 1024 + 5);
        Screens.file(movies, "b.mkv", 1024 * 1024 - 1);
        // Skipped, because the extension match is case-sensitive.
        Screens.file(movies, "c.MP4", 1);
        Screens.file(movies, "notes.txt", 1);
        // old.mp4 is a folder: a single folder listing skips it, but the storage walk descends
        // into it and finds d.mov.
        Screens.file(new File(movies, "old.mp4"), "d.mov", 1);
    }

    private Intent open(String key) {
        // The key extra selects the list: "folder" shows this folder's files, and "videos_lis"
        // shows the scanned allVideos.
        return new Intent().putExtra("key", key).putExtra("folder_path", movies.getPath()).putExtra("folder_name", "Movies");
    }

    /** Taps the row's more button and picks the item from its popup menu. */
    private static void choose(LV_VideoFragment screen, int row, int item) {
        screen.recyclerView.getChildAt(row).findViewById(R.id.more).performClick();
        // The latest popup is the one just opened, so the more button must be tapped before it is
        // fetched.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // Runs pending main-thread work so the effect of the chosen item is in place before the
        // assertions.
        Screens.idle();
    }

    @Test
    public void folderListShowsItsOwnVideosWithSizes() {
        LV_VideoFragment screen = Robolectric.buildActivity(LV_VideoFragment.class, open("folder")).setup().get();

        assertEquals("Movies", screen.getTitle());
        // c.MP4, notes.txt and the old.mp4 folder are all left out. Every row ends with More
        // because this screen shows the button.
        assertEquals(Arrays.asList("a.mp4 | 2 MB | More", "b.mkv | 0 MB | More"), Screens.sorted(Screens.rows(screen.recyclerView)));
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteFromAllVideosRemovesFileRowAndRescannedVideo() {
        // allVideos is filled first, so the all-videos list holds a.mp4, b.mkv and d.mov from the
        // subfolder, which makes three rows.
        LV_StartActivity.reloadMedia(RuntimeEnvironment.getApplication());
        LV_VideoFragment screen = Robolectric.buildActivity(LV_VideoFragment.class, open("videos_lis")).setup().get();
        assertEquals("All Videos", screen.getTitle());
        assertEquals(3, screen.recyclerView.getChildCount());
        // Captured before the delete, because the delete changes the list.
        VideoItem gone = screen.videos.get(1);

        choose(screen, 1, R.id.action_delete);

        assertFalse(new File(gone.getPath()).exists());
        List<String> left = new ArrayList<>();
        for (VideoItem video : LV_StartActivity.allVideos) {
            left.add(video.getName() + " | " + video.getSize() + " MB | More");
        }
        // After the delete, the shared list and the screen must agree: two videos each, and
        // neither is the deleted one.
        assertEquals(2, left.size());
        assertFalse(left.toString().contains(gone.getName()));
        assertEquals(Screens.sorted(left), Screens.sorted(Screens.rows(screen.recyclerView)));
    }

    @Test
    public void shareSendsTheFileAsContentUriThroughChooser() {
        LV_VideoFragment screen = Robolectric.buildActivity(LV_VideoFragment.class, open("folder")).setup().get();
        String name = screen.videos.get(0).getName();

        choose(screen, 0, R.id.action_share);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", as ShareHelper builds it, followed
        // by the file's path under the provider's mapping.
        assertEquals("content://com.milavan.videoplayer.provider/external/Movies/" + name, uri.toString());
    }

    @Test
    public void secondListShowsTheFolderThroughVideoLoader() {
        LV_Recycler_Videofragment screen = Robolectric.buildActivity(LV_Recycler_Videofragment.class, open("folder")).setup().get();

        assertEquals("Movies", screen.getTitle());
        // Same files as the first list, but the rows carry no More text, matching how VideoAdapter
        // binds a row with the button hidden.
        assertEquals(Arrays.asList("a.mp4 | 2 MB", "b.mkv | 0 MB"), Screens.sorted(Screens.rows(screen.recyclerView)));
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
