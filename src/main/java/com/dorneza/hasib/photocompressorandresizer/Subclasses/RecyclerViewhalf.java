/*
 * A RecyclerView whose height is forced to half its measured width, whatever height the parent
 * allowed.
 */
package com.dorneza.hasib.photocompressorandresizer.Subclasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewhalf extends RecyclerView {

    public RecyclerViewhalf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        // Integer division rounds down, so a width of 1081 px gives a height of 540.
        int height = width / 2; //Get half of the width for height instead
        setMeasuredDimension(width, height);
    }
}
