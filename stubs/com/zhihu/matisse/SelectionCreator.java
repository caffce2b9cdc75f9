// Small working replacement for the Matisse media picker (unserved): asks the host for media and returns them under "extra_result_selection".
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) { return this; }

    public SelectionCreator maxSelectable(int maxSelectable) { this.maxSelectable = maxSelectable; return this; }

    public void forResult(int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) types.add(type.toString());
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable), requestCode);
    }
}
