/*
 * Full-screen pager that compares images, with a label above it that follows the current page.
 * setImages must be called before the view is created. files and labels must be index-aligned, and
 * position must be a valid index in both. Glide loads each page with both caches off, so a file
 * rewritten at the same path shows its current contents.
 */
package com.photo.compressor.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorneza.hasib.photocompressorandresizer.R;

import java.io.File;
import java.util.List;

/**
 * Full-screen pager over the given images, each with its label (e.g. "Original" and "Current"),
 * opened at the given position and laid over the screen by its caller.
 */
public class CompressProgressFragment extends Fragment {

    public List<File> files;
    public List<String> labels;
    public int position;
    public ViewPager2 pager;

    /**
     * position is unboxed here, so a null Integer throws. The context argument is not stored.
     */
    public void setImages(List<File> files, List<String> labels, Integer position, Context context) {
        this.files = files;
        this.labels = labels;
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_compare, container, false);
        TextView label = root.findViewById(R.id.compareLabel);
        pager = root.findViewById(R.id.comparePager);
        // The adapter reads the files field on each bind, so replacing the list later needs a
        // notify call before the pager shows it.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // -1 is MATCH_PARENT. ViewPager2 requires its pages to fill the pager.
                image.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                Glide.with(holder.itemView).load(files.get(i)).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() { return files.size(); }
        });
        // The label is updated from labels at the same index as the selected file.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                label.setText(labels.get(i));
            }
        });
        // Jumps without animation. An out-of-range position makes the next line's labels.get
        // throw.
        pager.setCurrentItem(position, false);
        // Set here as well, so the label is correct before any page-change callback arrives.
        label.setText(labels.get(position));
        return root;
    }
}
