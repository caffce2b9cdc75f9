/*
 * A FrameLayout made square by taking its measured height as its width too.
 */
package com.dorneza.hasib.photocompressorandresizer.Subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareConstraint extends FrameLayout {

    public SquareConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int height = getMeasuredHeight();
        // Children keep the sizes super measured them at; only this view's own dimensions change.
        setMeasuredDimension(height, height);
    }
}
