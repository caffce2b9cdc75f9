package com.example.sa.mirror;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sa.screensharing.screenshare.screenmirror.miracastscreen";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.1.45";
    public static final int VERSION_CODE = 30145;
}
