/*
 * Feeds a list of languages, each shown as a flag and a name, to a list view, and filters it by a
 * case-insensitive substring of the name. A copy of every item is taken at construction, and
 * filter rebuilds the caller's list, which is the same list ArrayAdapter displays, from that copy.
 * The caller's list is therefore changed in place by each filter call.
 */
package com.elbetec.dictionaryandlanguagetranslator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageListAdapter extends ArrayAdapter<LanguageModel> {

    private final List<LanguageModel> mLanguageList;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final int mLayoutItem;
    private final ArrayList<LanguageModel> allItemBackupList;

    public LanguageListAdapter(Context context, int resource, List<LanguageModel> languageList) {
            super(context,resource, languageList);
            this.mContext = context;
            this.mLayoutItem = resource;
            this.mLanguageList = languageList;
            allItemBackupList = new ArrayList<>();
            // The copy is taken before any filtering, so clearing the live list loses nothing, but
            // items added to the caller's list later are absent from the copy and vanish on the
            // next filter.
            allItemBackupList.addAll(languageList);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void filter(String charText) {
        this.mLanguageList.clear();
        // An empty query restores every item, while a null query throws here.
        if (charText.length() == 0) {
            this.mLanguageList.addAll(allItemBackupList);
        } else {
            for (LanguageModel model : allItemBackupList) {
                // Both sides are lowercased in the default locale and matched anywhere in the
                // name, so "ger" and "man" both match "German".
                if (model.getLanguage().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    this.mLanguageList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        MyViewHolder mViewHolder;
        // A new row is inflated only when no recycled view is offered, and its holder rides on the
        // view's tag for reuse.
        if (convertView == null) {
            mViewHolder = new MyViewHolder();
            convertView = mInflater.inflate(mLayoutItem, parent, false);
            mViewHolder.ivFlag = convertView.findViewById(R.id.ivFlag);
            mViewHolder.tvLanguage = convertView.findViewById(R.id.tvLanguage);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        LanguageModel language = getItem(position);
        mViewHolder.ivFlag.setImageDrawable(ContextCompat.getDrawable(mContext,language.getFlag()));
        mViewHolder.tvLanguage.setText(language.getLanguage());
        // The language code is kept as the name view's tag and can be read back with getTag().
        mViewHolder.tvLanguage.setTag(language.getLanguageCode());

        return convertView;
    }

    private static class MyViewHolder {
        ImageView ivFlag;
        TextView tvLanguage;
    }
}
