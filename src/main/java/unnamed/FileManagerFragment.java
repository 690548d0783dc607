/*
 * Shows one folder as a plain list of entry names. A tap on a subfolder stores it as the
 * activity's currentDir and calls LV_FileManagerActivity.openFileManager to show it; taps on files
 * do nothing. The list is built once per onCreateView, so it shows the folder as it was at that
 * moment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.milavan.videoplayer.LV_FileManager.LV_FileManagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of one folder by name. Tapping a folder opens it in a new fragment.
 */
public class FileManagerFragment extends Fragment {
    public final LV_FileManagerActivity activity;
    public final File dir;

    public FileManagerFragment(LV_FileManagerActivity activity, File dir) {
        this.activity = activity;
        this.dir = dir;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        File[] entries = dir.listFiles();
        // A missing or unreadable folder makes listFiles return null; the empty array then gives
        // an empty list instead of a crash.
        final File[] files = entries == null ? new File[0] : entries;
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // files is the array the names came from, so a row's position indexes the same entry. The
        // order is whatever listFiles returned.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (files[position].isDirectory()) {
                    activity.currentDir = files[position];
                    LV_FileManagerActivity.openFileManager(activity);
                }
            }
        });
        return list;
    }
}
