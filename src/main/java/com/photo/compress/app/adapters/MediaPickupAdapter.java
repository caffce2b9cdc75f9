/*
 * Backs the album list. Each row shows the album's name, its file count, and a thumbnail of its
 * first image from the MediaStore. A tap writes the album name into the activity's shared
 * albumIntent and starts it, so that intent must be built before a row can be tapped.
 */
package com.photo.compress.app.adapters;

import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.activities.MediaPickupActivity;
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemSpinnerBinding;
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo;

import java.util.List;

/** The album list: first image, name and count of each album; a tap opens the album's grid. */
public class MediaPickupAdapter extends RecyclerView.Adapter<MediaPickupAdapter.Holder> {

    /** The screen that shows the list. */
    public interface Listener {
    }

    public List<FolderPojo> items;
    /**
     * Taken from items.size() at construction; getItemCount returns this stored value rather than
     * the live size.
     */
    public int count;
    private final MediaPickupActivity activity;

    public MediaPickupAdapter(MediaPickupActivity activity, List<FolderPojo> items) {
        this.activity = activity;
        this.items = items;
        this.count = items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemSpinnerBinding binding;

        Holder(ItemSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        return new Holder(ItemSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FolderPojo album = items.get(position);
        holder.binding.tvFolderName.setText(album.getBucketName());
        holder.binding.tvCount.setText(String.valueOf(album.getFileList().size()));
        // An empty album has no first file to show, so no image is loaded for that row.
        if (!album.getFileList().isEmpty()) {
            Glide.with(holder.binding.ivFirst)
                    .load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getFileList().get(0).getId()))
                    .placeholder(R.drawable.placeholder_image).centerCrop().into(holder.binding.ivFirst);
        }
        holder.itemView.setOnClickListener(v -> {
            // The same intent object is shared by all rows, so each tap overwrites the previous
            // "album" value before starting the activity.
            activity.albumIntent.putExtra("album", album.getBucketName());
            activity.startActivity(activity.albumIntent);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
