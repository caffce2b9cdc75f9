/*
 * An image view made square from its width. After normal measuring, the measured width is reused
 * as the height, so the heightSpec has no effect on the final size.
 */
package com.dorneza.hasib.photocompressorandresizer.Subclasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageViewHorizontal extends AppCompatImageView {
    public SquareImageViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}
