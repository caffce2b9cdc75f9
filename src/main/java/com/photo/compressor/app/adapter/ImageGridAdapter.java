/*
 * BaseAdapter over a fixed File array, where the position is also the item id. Each cell, reused
 * when the grid passes one back, loads the file as a center-cropped thumbnail through Glide and
 * shows the file's length formatted by the platform Formatter. The array is kept as passed, so the
 * grid reflects changes to it only when it asks for views again.
 */
package com.photo.compressor.app.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorneza.hasib.photocompressorandresizer.R;

import java.io.File;

/**
 * Grid cells of the old batch screens: a square thumbnail of each file and its size.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final File[] files;

    public ImageGridAdapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() { return files.length; }

    @Override
    public Object getItem(int position) { return files[position]; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already holds the image and size views, so only a fresh cell is
        // inflated. The item_image_grid layout must contain gridImage and gridImageSize.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        // The size text comes from File.length(), which gives 0 for a missing file, so such a cell
        // shows a zero size and no image.
        ImageView image = cell.findViewById(R.id.gridImage);
        // The compressed copies keep one cache path, so Glide's caches would show an older result.
        Glide.with(context).load(files[position]).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).centerCrop().into(image);
        ((TextView) cell.findViewById(R.id.gridImageSize)).setText(Formatter.formatFileSize(context, files[position].length()));
        return cell;
    }
}
