/*
 * Turns folder listings into VideoItem lists. loadFolder lists one path, and loadFiles filters
 * entries that are already listed; LV_StartActivity feeds loadFiles each folder of its storage
 * walk.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the videos of a folder by the rule of LV_VideoFragment.loadVideos: mp4, mov, 3gp or mkv
 * after the last dot, case as given, subfolders skipped, size in whole megabytes.
 */
public class VideoLoader {
    private static final List<String> EXTENSIONS = Arrays.asList("mp4", "mov", "3gp", "mkv");

    public final Context context;

    public VideoLoader(Context context) {
        this.context = context;
    }

    public List<VideoItem> loadFolder(String path) {
        File[] files = new File(path).listFiles();
        // A path that is missing, not a folder or unreadable lists as null and yields an empty
        // list.
        return files == null ? new ArrayList<VideoItem>() : loadFiles(files);
    }

    /** The videos among files already listed. */
    public List<VideoItem> loadFiles(File[] files) {
        List<VideoItem> videos = new ArrayList<>();
        for (File file : files) {
            // The extension is the last piece after splitting on dots: "clip.final.mp4" gives
            // "mp4", while "c.MP4" gives "MP4", which the list does not contain.
            String[] parts = file.getName().split("\\.");
            if (!file.isDirectory() && EXTENSIONS.contains(parts[parts.length - 1])) {
                VideoItem video = new VideoItem();
                video.setPath(file.getAbsolutePath());
                video.setName(file.getName());
                // Integer division truncates: 2*1024*1024+5 bytes give 2, and 1024*1024-1 bytes
                // give 0.
                video.setSize(file.length() / 1024 / 1024);
                videos.add(video);
            }
        }
        return videos;
    }
}
