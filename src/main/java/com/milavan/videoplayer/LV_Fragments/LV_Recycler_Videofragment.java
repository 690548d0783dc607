/*
 * Lists videos in a vertical RecyclerView, taken either from one folder through
 * VideoLoader.loadFolder or from the shared LV_StartActivity.allVideos list, chosen by the "key"
 * extra. The chosen list goes to a VideoAdapter. The activity registers itself as item touch
 * listener and implements ActionMode.Callback, but those callbacks are stubs that leave touches to
 * the rows and refuse action modes.
 */
package com.milavan.videoplayer.LV_Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavan.videoplayer.LV_StartActivity;
import com.milavan.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.VideoAdapter;
import unnamed.VideoItem;
import unnamed.VideoLoader;

public class LV_Recycler_Videofragment extends BaseActivity implements RecyclerView.OnItemTouchListener, ActionMode.Callback {

    public VideoAdapter adapter;
    public List<VideoItem> videos = new ArrayList<>();
    public Context context;

    public LV_MyRecyclerView recyclerView;

    public ImageView backButton;
    public VideoLoader videoLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_fragment_new);
        AppUtils.initIntent(getIntent());
        AppUtils.loadBanner(this, R.id.banner);
        videoLoader = new VideoLoader(this);
        Bundle bundle = getIntent().getExtras();
        // Requires extras with a "key" string: exactly "folder" selects a folder scan using
        // "folder_path" and "folder_name"; any other value shows all videos.
        if (bundle.getString("key").equals("folder")) {
            String path = bundle.getString("folder_path");
            setTitle(bundle.getString("folder_name"));
            videos = videoLoader.loadFolder(path);
        } else {
            try {
                // Assigns the list reference, not a copy, so this screen shows the same list
                // object the start activity holds.
                videos = LV_StartActivity.allVideos;
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTitle("All Videos");
        }
        context = this;

        // The adapter gets whichever list the branch above chose.
        adapter = new VideoAdapter(this, videos);
        recyclerView = findViewById(R.id.recyclerview_is_videos);
        backButton = findViewById(R.id.backmain_my);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes won't alter its own size, so it can skip
        // measuring itself again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addOnItemTouchListener(this);

    }

    /**
     * Returning false never claims a gesture, so rows get their own touches and onTouchEvent below
     * is not invoked for this listener.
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
     * Returning false aborts any action mode started with this callback, so the other action mode
     * methods do no work.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
