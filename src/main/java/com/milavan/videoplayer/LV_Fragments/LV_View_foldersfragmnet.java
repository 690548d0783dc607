/*
 * Home screen showing a folder list plus a side drawer of options. onCreate binds the drawer items
 * to actions: open all videos, call AppUtils.resetFolders, open the file manager, rate, share, or
 * see more apps. onResume rebuilds the folder adapter from LV_StartActivity.allFolders each time
 * the screen comes back, so the list reflects that shared list at that moment. Back closes an open
 * drawer before leaving.
 */
package com.milavan.videoplayer.LV_Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavan.videoplayer.LV_FileManager.LV_FileManagerActivity;
import com.milavan.videoplayer.LV_StartActivity;
import com.milavan.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FolderAdapter;
import unnamed.FolderItem;

public class LV_View_foldersfragmnet extends BaseActivity implements RecyclerView.OnItemTouchListener {


    /**
     * Replaced by the shared allFolders list in onResume; the initial empty list is never handed
     * to an adapter.
     */
    public List<FolderItem> folders = new ArrayList<>();

    public LV_MyRecyclerView folderRecycler;
    public FolderAdapter folderAdapter;
    /**
     * Set to this at the end of onCreate and passed to FolderAdapter in onResume, which runs after
     * onCreate.
     */
    public Context context;

    public DuoDrawerLayout drawerLayout;
    public ImageView menuButton;
    public LinearLayout allVideosOption;
    public LinearLayout allFolderOption;
    public LinearLayout fileManagerOption;
    public LinearLayout rateOption, shareOption, moreOption;

    /**
     * An open drawer is closed first; only a back press with the drawer closed leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen()) {
            drawerLayout.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_folder);
        AppUtils.initIntent(getIntent());
        AppUtils.loadBanner(this, R.id.banner);

        drawerLayout = findViewById(R.id.drawer);
        menuButton = findViewById(R.id.menu);
        allVideosOption = findViewById(R.id.op_all_videos);
        allFolderOption = findViewById(R.id.op_all_folder);
        fileManagerOption = findViewById(R.id.op_filemanager);
        rateOption =findViewById(R.id.op_rate);
        shareOption=findViewById(R.id.op_share);
        moreOption=findViewById(R.id.op_more);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer();
            }
        });

        allVideosOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LV_View_foldersfragmnet.this, LV_VideoFragment.class);
                // "videos_lis" is not "folder", so LV_VideoFragment takes its all-videos branch;
                // any non-"folder" value would do the same.
                intent.putExtra("key", "videos_lis");
                AppUtils.startActivityWith(LV_View_foldersfragmnet.this, intent);
                drawerLayout.closeDrawer();
            }
        });

        allFolderOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder list on this screen is rebuilt from allFolders only in onResume, not
                // here.
                AppUtils.resetFolders();
                drawerLayout.closeDrawer();
            }
        });
        fileManagerOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No "path" extra is added, so the file manager opens at the external storage
                // root.
                Intent intent = new Intent(LV_View_foldersfragmnet.this, LV_FileManagerActivity.class);
                AppUtils.startActivityWith(LV_View_foldersfragmnet.this, intent);
                drawerLayout.closeDrawer();
            }
        });
        rateOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Opens this app's store listing, built from the application package name, with an
            // ACTION_VIEW intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                drawerLayout.closeDrawer();
            }
        });
        shareOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers a plain-text share through a chooser, with a fixed subject and a store
                // link made from this package name.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
                sendIntent.putExtra(Intent.EXTRA_TEXT," Create By : "+"https://play.google.com/store/apps/details?id="+ getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Choose sharing method"));
                drawerLayout.closeDrawer();
            }
        });
        moreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer before leaving for the developer page; the other options close
                // it after starting their intent.
                drawerLayout.closeDrawer();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });
        folderRecycler = findViewById(R.id.my_folder);
        context = this;
    }

    /**
     * Returns false, so the folder rows handle their own touches.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * onDestroy and onPause only call the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Takes the shared list object itself, so each return to this screen shows allFolders as
        // it is then.
        folders = LV_StartActivity.allFolders;
        // A new adapter and layout manager are made on every resume rather than reused.
        folderAdapter = new FolderAdapter(context, folders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        folderRecycler.setLayoutManager(linearLayoutManager);
        folderRecycler.setHasFixedSize(true);
        folderRecycler.setAdapter(folderAdapter);
        folderRecycler.setNestedScrollingEnabled(true);
        // Runs on each resume, so this listener can be registered more than once; its callbacks
        // return false or do nothing, so extra copies don't change touch handling.
        folderRecycler.addOnItemTouchListener(this);
    }
}
