// Stand-in for the OneSignal v4 push SDK (an outside service): holds the opened handler; a run or test delivers an opened notification with notificationOpened().
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static Context appContext;
    private static String appId;
    private static OSNotificationOpenedHandler openedHandler;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** The host's part: the user tapped a push notification. Returns false when no handler is set. */
    public static boolean notificationOpened(OSNotification notification) {
        Log.i("OneSignal", "opened " + notification + " app " + appId);
        if (appContext == null || openedHandler == null) return false;
        openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
        return true;
    }
}
