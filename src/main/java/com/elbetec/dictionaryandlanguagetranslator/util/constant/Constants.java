/*
 * Keeps app-wide values: two pairs of mutable static counters, two message type codes, and
 * permission arrays with their request codes.
 */
package com.elbetec.dictionaryandlanguagetranslator.util.constant;

import android.Manifest;

public class Constants {

    /**
     * Being non-final, these can be reassigned from anywhere, and each new process starts them
     * again from these values.
     */
    public static long SCREEN_OPEN_COUNT = 3;
    public static long CURRENT_SCREEN_OPEN_COUNT = 0;

    public static long BUTTON_CLICK_COUNT = 5;
    public static long CURRENT_BUTTON_CLICK_COUNT = 0;

    public static final int MESSAGE_TYPE_IN = 1;
    public static final int MESSAGE_TYPE_OUT = 2;

    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS_GALLERY = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_GALLERY = 106;

}
