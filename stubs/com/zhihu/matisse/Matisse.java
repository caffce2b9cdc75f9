// Small working replacement for the Matisse media picker (unserved): asks the host for media and returns them under "extra_result_selection".
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private final Activity activity;

    private Matisse(Activity activity) { this.activity = activity; }

    public static Matisse from(Activity activity) { return new Matisse(activity); }

    public SelectionCreator choose(Set<MimeType> mimeTypes) { return new SelectionCreator(activity, mimeTypes); }

    public static List<Uri> obtainResult(Intent data) { return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION); }
}
