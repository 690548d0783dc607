/*
 * Extends VideoAdapter so each row also shows its more button. A tap is reported to one
 * OnMenuClickListener with the row's position and the button view, which a caller can use to
 * anchor a menu.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The video rows with a more button, which hands the row's position and the button on.
 */
public class VideoListAdapter extends VideoAdapter {

    public interface OnMenuClickListener {
        void onMenuClick(int position, View view);
    }

    public final OnMenuClickListener listener;

    public VideoListAdapter(Context context, List<VideoItem> videos, OnMenuClickListener listener) {
        super(context, videos);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Must follow the super call, which hides the button on every bind.
        holder.more.setVisibility(View.VISIBLE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so a row shifted by an earlier removal
                // reports its current index.
                listener.onMenuClick(holder.getAdapterPosition(), view);
            }
        });
    }
}
