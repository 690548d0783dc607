/*
 * Binds FolderItem rows from the given list to row_folder views. On tap it starts LV_VideoFragment
 * with the key "folder" plus the folder's path and name. The list is read on every bind and count,
 * so it must not change unless the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavan.videoplayer.LV_Fragments.LV_VideoFragment;
import com.milavan.videoplayer.R;

import java.util.List;

/**
 * A row a folder with its name and video count; a tap opens the folder's videos.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    public final Context context;
    public final List<FolderItem> folders;

    public FolderAdapter(Context context, List<FolderItem> folders) {
        this.context = context;
        this.folders = folders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FolderItem folder = folders.get(position);
        holder.name.setText(folder.getName());
        // There is no singular form, so a folder with one video reads "1 videos".
        holder.count.setText(folder.getCount() + " videos");
        // The listener is replaced on each bind and captures that bind's folder, so a recycled
        // view always opens the folder it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LV_VideoFragment.class);
                // The tests read these three extras under exactly these names.
                intent.putExtra("key", "folder");
                intent.putExtra("folder_path", folder.getPath());
                intent.putExtra("folder_name", folder.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView count;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.folder_name);
            count = view.findViewById(R.id.folder_count);
        }
    }
}
