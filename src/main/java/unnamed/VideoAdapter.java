/*
 * Binds VideoItem rows from the given list to row_video views, showing each video's name and size
 * and always hiding the more button. VideoListAdapter builds on this bind and shows the button
 * again. The list is read on each bind and count, so changes need the adapter notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavan.videoplayer.R;

import java.util.List;

/**
 * A row a video: its name and its size in MB. The more button shows only in VideoListAdapter.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    public final Context context;
    public final List<VideoItem> videos;

    public VideoAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.name.setText(video.getName());
        // getSize is already truncated to whole megabytes, so a file under 1 MB shows "0 MB".
        holder.size.setText(video.getSize() + " MB");
        // Set on every bind because views are recycled. A subclass that wants the button visible
        // must set it after calling this method.
        holder.more.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView size;
        public final View more;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.video_name);
            size = view.findViewById(R.id.video_size);
            more = view.findViewById(R.id.more);
        }
    }
}
