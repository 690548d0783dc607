/*
 * Lists videos with a per-row popup menu for delete and share. In folder mode loadVideos scans one
 * directory's direct children by extension and builds VideoItems into the videos field; otherwise
 * the field takes LV_StartActivity.allVideos. The adapter's menu callback passes a row position to
 * showVideoMenu, which indexes the same videos list, so that list and the adapter's rows have to
 * stay in step.
 */
package com.milavan.videoplayer.LV_Fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavan.videoplayer.LV_StartActivity;
import com.milavan.videoplayer.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ShareHelper;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;
import unnamed.BaseActivity;

public class LV_VideoFragment extends BaseActivity {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public List<VideoItem> videos = new ArrayList<>();

    /**
     * Fills the videos field from path without descending into subfolders. The FileFilter is used
     * only for its side effect: accept adds each match to videos and returns false, so listFiles
     * yields an empty array, which is discarded.
     */
    public void loadVideos(String path) {
        final List<String> extensions = new ArrayList<>();
        extensions.add("mp4");
        extensions.add("mov");
        extensions.add("3gp");
        extensions.add("mkv");

        File folder = new File(path);
        folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isDirectory()) {
                    return false;
                }
                // The extension is the text after the last dot, compared case-sensitively:
                // "trip.final.mkv" gives "mkv" and matches, "clip.MP4" gives "MP4" and is skipped,
                // and a name without a dot is compared whole.
                String[] parts = file.getName().split("\\.");
                String extension = parts[parts.length - 1];
                if (extensions.contains(extension)) {
                    VideoItem video = new VideoItem();
                    video.setPath(file.getAbsolutePath());
                    video.setName(file.getName());
                    // Size in whole mebibytes by two integer divisions: 5,000,000 bytes becomes
                    // 4882 then 4, so files under 1 MiB get 0.
                    video.setSize(file.length() / 1024 / 1024);
                    videos.add(video);
                }
                return false;
            }
        });
    }

    /**
     * position indexes videos, the list the adapter was given, so it must still match the tapped
     * row when the menu item is clicked.
     */
    public void showVideoMenu(final int position, View v) {
        final VideoItem video = videos.get(position);

        // creating a popup menu
        PopupMenu popup = new PopupMenu(this, v);
        // inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.video_more, popup.getMenu());
        // adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        File f = new File(video.getPath());
                        // When deletion fails nothing is rescanned or removed and the row stays.
                        if (!f.delete()) {
                            break;
                        }
                        LV_StartActivity.reloadMedia(LV_VideoFragment.this);
                        // In all-videos mode this list is the allVideos from before the rescan,
                        // which reloadMedia has replaced: the removal updates this screen's rows.
                        videos.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.action_share:
                        // Shares a File built from the stored path, not the VideoItem.
                        ShareHelper.shareFile(LV_VideoFragment.this, new File(video.getPath()));
                        break;
                }
                // Every click, including an unmatched item id, is reported as handled.
                return true;
            }
        });
        popup.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_video_fragment);
        AppUtils.initIntent(getIntent());
        AppUtils.loadBanner(this, R.id.banner);
        backButton = findViewById(R.id.backmain_my);
        recyclerView = findViewById(R.id.video_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Same "key" contract as the other video list: "folder" scans folder_path, any other value
        // shows all videos.
        if (bundle.getString("key").equals("folder")) {
            String path = bundle.getString("folder_path");
            setTitle(bundle.getString("folder_name"));
            loadVideos(path);
            // Built after loadVideos returns, so the adapter receives the already filled list.
            adapter = new VideoListAdapter(this, videos, new VideoListAdapter.OnMenuClickListener() {
                @Override
                public void onMenuClick(int position, View view) {
                    showVideoMenu(position, view);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // The try also covers adapter creation and setAdapter; if any of them throws, the
            // error is only logged, the list gets no adapter, and the title is still set.
            try {
                // Takes the start activity's list object itself rather than a copy.
                videos = LV_StartActivity.allVideos;
                adapter = new VideoListAdapter(this, videos, new VideoListAdapter.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(int position, View view) {
                        showVideoMenu(position, view);
                    }
                });
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTitle("All Videos");
        }

    }
}
