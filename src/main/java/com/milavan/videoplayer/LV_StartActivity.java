/*
 * Scans external storage for video files into two static lists, allVideos and allFolders, which
 * the other screens read, then starts the folder screen. onCreate asks for storage permission. On
 * grant, reloadMedia walks the storage tree through addVideos and then has AppUtils.resetFolders
 * build the folder list from the new allVideos, so both lists always come from the same scan.
 */
package com.milavan.videoplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.milavan.videoplayer.LV_Fragments.LV_View_foldersfragmnet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FolderItem;
import unnamed.PermissionListener;
import unnamed.Permissions;
import unnamed.VideoItem;
import unnamed.VideoLoader;

/**
 * Launcher: once storage permission is granted it scans external storage for videos and opens
 * the folder list.
 */
public class LV_StartActivity extends BaseActivity {
    /**
     * Shared by every screen. reloadMedia replaces it as a whole rather than clearing it.
     */
    public static List<VideoItem> allVideos = new ArrayList<>();
    public static List<FolderItem> allFolders = new ArrayList<>();

    /**
     * Rescans external storage. Both lists are new objects afterwards: a screen that holds the old
     * allVideos may still remove its own row from it.
     */
    public static void reloadMedia(Context context) {
        List<VideoItem> videos = new ArrayList<>();
        addVideos(new VideoLoader(context), Environment.getExternalStorageDirectory(), videos);
        allVideos = videos;
        // Must come after the assignment above, because resetFolders reads
        // LV_StartActivity.allVideos; run first, it would rebuild the folders from the previous
        // scan.
        AppUtils.resetFolders();
    }

    private static void addVideos(VideoLoader loader, File folder, List<VideoItem> videos) {
        // listFiles returns null for a folder that cannot be read or is not a directory, and that
        // ends this branch of the walk.
        File[] files = folder.listFiles();
        if (files != null) {
            // A folder's own videos are added before those of its subfolders, so the list comes
            // out in depth-first order.
            videos.addAll(loader.loadFiles(files));
            for (File file : files) {
                if (file.isDirectory()) {
                    addVideos(loader, file, videos);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Permissions.with(this)
                .setRationale("Storage permission needed")
                .listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // When the permissions are already held, this runs inside onCreate, so the
                        // scan finishes before the next screen starts.
                        reloadMedia(LV_StartActivity.this);
                        AppUtils.startActivityWith(LV_StartActivity.this, new Intent(LV_StartActivity.this, LV_View_foldersfragmnet.class));
                        // Finishing here keeps the launcher off the back stack, so Back from the
                        // folder screen does not return to it.
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // On refusal the app closes with nothing shown.
                        finish();
                    }
                })
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }
}
