/*
 * A ConstraintLayout that inflates its own child layout in every constructor, then shows a flag
 * image and a language name taken from a LanguageModel passed to changeLanguage. Every constructor
 * runs init, so both child references are set before any call to changeLanguage can reach them.
 */
package com.elbetec.dictionaryandlanguagetranslator.util.custom_views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;

public class SelectLanguageView extends ConstraintLayout {

    private ImageView ivFlag;
    private TextView tvLanguage;

    public SelectLanguageView(Context context) {
        super(context);
        init(context);

    }

    public SelectLanguageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectLanguageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, which is why this overload
     * carries the RequiresApi guard.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SelectLanguageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }



    private void init(Context context) {
        // Attaching to this makes the layout's views children of this view, which is why the
        // findViewById calls below find them.
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_select_language, this, true);

        ivFlag = findViewById(R.id.ivFlag);

        tvLanguage = findViewById(R.id.tvLanguage);

        this.setMinHeight(CommonMethods.dpToPixel(context, 45));

        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_select_language));

    }

    public void changeLanguage(LanguageModel languageModel){
        // getFlag is used as a drawable resource id and getLanguage as the text; a null
        // languageModel throws NullPointerException.
        ivFlag.setImageDrawable(ContextCompat.getDrawable(getContext(), languageModel.getFlag()));
        tvLanguage.setText(languageModel.getLanguage());
    }

}
