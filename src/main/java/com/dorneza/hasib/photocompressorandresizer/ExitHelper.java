/*
 * Kills the app's own process at once, so no further activity callbacks run; exit is only another
 * name for exitApp.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.os.Process;

/**
 * Ends the whole app, used by the old image screens on a second Back press.
 */
public final class ExitHelper {

    private ExitHelper() {}

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }

    public static void exit() {
        exitApp();
    }
}
