/*
 * Small helpers for the screens: hiding a banner view, starting an activity, and rebuilding the
 * shared folder list from LV_StartActivity.allVideos.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.milavan.videoplayer.LV_StartActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers shared by the screens. loadBanner and initIntent are a plain stand-in for an ad
 * network, which this app does not have: the banner slot is hidden and an intent has nothing to
 * set up.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void initIntent(Intent intent) {
    }

    public static void loadBanner(Activity activity, int id) {
        // The id must name a view in the activity's current layout; otherwise findViewById returns
        // null and this call throws.
        activity.findViewById(id).setVisibility(View.GONE);
    }

    public static void startActivityWith(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Rebuilds LV_StartActivity.allFolders from allVideos: a folder for each videos' parent. */
    public static void resetFolders() {
        // Keyed by parent path, so same-named folders in different places stay apart, and
        // LinkedHashMap keeps folders in the order their first video was found. Example:
        // Movies/a.mp4, Movies/b.mkv and Download/c.mp4 give Movies with 2, then Download with 1.
        Map<String, FolderItem> folders = new LinkedHashMap<>();
        for (VideoItem video : LV_StartActivity.allVideos) {
            File parent = new File(video.getPath()).getParentFile();
            FolderItem folder = folders.get(parent.getPath());
            if (folder == null) {
                folder = new FolderItem(parent.getName(), parent.getPath());
                folders.put(parent.getPath(), folder);
            }
            folder.addVideo();
        }
        // A new list is assigned, so an adapter holding the previous list keeps showing it until
        // the adapter is rebuilt.
        LV_StartActivity.allFolders = new ArrayList<>(folders.values());
    }
}
