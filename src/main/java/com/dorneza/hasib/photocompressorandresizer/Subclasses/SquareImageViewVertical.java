/*
 * An image view made square from its height. The measured height from normal measuring is reused
 * as the width, so the width the parent offered is ignored.
 */
package com.dorneza.hasib.photocompressorandresizer.Subclasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageViewVertical extends AppCompatImageView {

    public SquareImageViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int height = getMeasuredHeight();
        setMeasuredDimension(height, height);
    }
}
