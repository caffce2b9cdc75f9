// Stand-in for SafeDK's logger, which AppLovin's build-time instrumentation injects (no public artifact): writes to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static int d(String message) {
        return Log.d("SafeDK", message);
    }
}
