/*
 * Shows a list of image paths as swipeable full-screen pages under a title bar. onCreate looks up
 * the pager and the two text views, so showMedia may only be called after it. showMedia styles the
 * bar, installs an adapter that loads each path into an ImageView with Glide, and keeps the
 * "n/total" count in step with the current page.
 */
package com.media.slider;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dorneza.hasib.photocompressorandresizer.R;

import java.util.ArrayList;

/**
 * Full-screen swipe viewer: subclasses call showMedia with the files to page through.
 */
public class SliderActivity extends AppCompatActivity {

    /**
     * Public so that subclasses and callers can reach the views that onCreate sets.
     */
    public ViewPager2 pager;
    public TextView titleText, countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_slider);
        pager = findViewById(R.id.sliderPager);
        titleText = findViewById(R.id.sliderTitle);
        countText = findViewById(R.id.sliderCount);
    }

    /**
     * Pages through paths (of mediaType "image"), starting at startPosition, under a title bar with
     * the given title, colours ("#AARRGGBB"; null keeps the default) and an "n/total" count.
     * Navigation arrows are not drawn.
     */
    public void showMedia(ArrayList<String> paths, String mediaType, boolean titleVisible, boolean countVisible,
                          boolean navVisible, String title, String titleBackground, String titleTextColor, int startPosition) {
        titleText.setText(title);
        titleText.setVisibility(titleVisible ? TextView.VISIBLE : TextView.GONE);
        countText.setVisibility(countVisible ? TextView.VISIBLE : TextView.GONE);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#RRGGBB" is
        // accepted as well as "#AARRGGBB".
        if (titleBackground != null) findViewById(R.id.sliderTitleBar).setBackgroundColor(Color.parseColor(titleBackground));
        // A single colour is applied to both the title and the count.
        if (titleTextColor != null) {
            titleText.setTextColor(Color.parseColor(titleTextColor));
            countText.setTextColor(Color.parseColor(titleTextColor));
        }
        // The adapter reads paths directly, so the list passed in must not change while it is
        // shown.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // The -1 values are MATCH_PARENT in both directions, which ViewPager2 requires of
                // its pages.
                image.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // image.
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide ties the load to the view, so rebinding a recycled page replaces the
                // earlier request for that view.
                Glide.with(holder.itemView).load(paths.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() { return paths.size(); }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third of five pages shows "3/5".
                countText.setText((position + 1) + "/" + paths.size());
            }
        });
        // false jumps straight to the page with no swipe animation.
        pager.setCurrentItem(startPosition, false);
        // The count is set here as well, because no page-change event reports the first page when
        // the pager already stands on it; startPosition 0 of 4 shows "1/4".
        countText.setText((startPosition + 1) + "/" + paths.size());
    }
}
