// Small working replacement for the FishBun image picker (unserved): asks the host for images and returns them under "intent_path".
package com.sangcomz.fishbun.define;

public final class Define {
    public static final int ALBUM_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";
    public static final String INTENT_MAX_COUNT = "intent_max_count";
    private Define() { }
}
