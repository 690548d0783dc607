/*
 * Opens a file browser fragment at a start directory once storage read and write permissions are
 * granted. onCreate sets up the layout, banner and back button, then picks currentDir from the
 * "path" intent extra or the external storage root, and only then starts the permission check, so
 * the granted callback always has a directory to pass to the fragment. Back presses, from the
 * system key or the on-screen button, pop fragments before the activity itself closes.
 */
package com.milavan.videoplayer.LV_FileManager;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.milavan.videoplayer.R;

import java.io.File;
import java.util.List;

import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.FileManagerFragment;
import unnamed.AppUtils;
import unnamed.Permissions;
import unnamed.PermissionListener;

public class LV_FileManagerActivity extends BaseActivity {
    public ImageView backButton;
    /**
     * Directory the fragment opens at; assigned in onCreate before the permission check and read
     * when the fragment is built.
     */
    public File currentDir;

    public static void openFileManager(LV_FileManagerActivity activity) {
        activity.showFileManagerFragment();
    }

    /**
     * Builds a new fragment for currentDir and hands it to AdHelper.showFragment to place into the
     * file_manager container.
     */
    public final void showFileManagerFragment() {
        FileManagerFragment fragment = new FileManagerFragment(this, currentDir);
        AdHelper.showFragment(this, fragment, R.id.file_manager, true);
    }

    @Override
    public void onBackPressed() {
        // With an empty fragment back stack the activity closes; otherwise only the top entry is
        // popped and the activity stays open.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_manager);
        AppUtils.initIntent(getIntent());
        AppUtils.loadBanner(this, R.id.banner);
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the button follows the same pop-first rule as
                // the system back key.
                onBackPressed();
            }
        });
        // The + "" turns the storage root File into its path string for the File constructor.
        currentDir = getIntent().hasExtra("path") ? new File(getIntent().getStringExtra("path")) :
                new File(Environment.getExternalStorageDirectory() + "");
        Permissions.with(this)
                .setRationale("Storage permission needed")
                .listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        try {
                            openFileManager(LV_FileManagerActivity.this);
                        } catch (Exception e) {
                            // Adding "" makes a null exception message show as the text "null"
                            // instead of passing null to the toast.
                            Toast.makeText(LV_FileManagerActivity.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                })
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }
}
