// Small working replacement for the FishBun image picker (unserved): asks the host for images and returns them under "intent_path".
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.define.Define;
import com.sangcomz.fishbun.ui.PickerActivity;

public class FishBun {
    private final Activity activity;
    private int maxCount = 10;

    private FishBun(Activity activity) { this.activity = activity; }

    public static FishBun with(Activity activity) { return new FishBun(activity); }

    public FishBun setMaxCount(int count) { maxCount = count; return this; }

    /** Opens the picker; the result comes back to the activity with ALBUM_REQUEST_CODE. */
    public void startAlbum() {
        activity.startActivityForResult(new Intent(activity, PickerActivity.class)
                .putExtra(Define.INTENT_MAX_COUNT, maxCount), Define.ALBUM_REQUEST_CODE);
    }
}
