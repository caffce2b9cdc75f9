/*
 * A compound button that inflates the custom_button layout into itself. It fills its icon and
 * title from the cbIcon, cbTitle and cbTitleSize XML attributes. Every constructor runs the same
 * setup, so the child views are looked up only after inflation and styled only once they exist.
 */
package com.dorneza.hasib.photocompressorandresizer.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorneza.hasib.photocompressorandresizer.R

class CustomButton : ConstraintLayout {
    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null

    /**
     * Instances created in code pass no attributes, so the icon and title stay unset and the size
     * falls back to the default.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        // attachToRoot set to true makes the inflated views children of this ConstraintLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.custom_button, this, true)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        initTypeface(attrs)
    }

    private fun initTypeface(attrs: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0)
        try {
            // Missing attributes give a null icon, a null title and 15px.
            val icon = styledAttrs.getDrawable(R.styleable.CustomButton_cbIcon)
            val title = styledAttrs.getString(R.styleable.CustomButton_cbTitle)
            val titleTextSize =
                styledAttrs.getDimensionPixelSize(R.styleable.CustomButton_cbTitleSize, 15)
            ivIcon?.setImageDrawable(icon)
            tvTitle?.text = title
            // getDimensionPixelSize already returns pixels, so the PX unit avoids a second sp
            // scaling.
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading an
            // attribute throws.
            styledAttrs.recycle()
        }
    }
}
