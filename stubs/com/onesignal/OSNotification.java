// Stand-in for OneSignal's received notification (v4 API): title, body and launch URL.
package com.onesignal;

public class OSNotification {
    private final String title;
    private final String body;
    private final String launchURL;

    public OSNotification(String title, String body, String launchURL) {
        this.title = title;
        this.body = body;
        this.launchURL = launchURL;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    @Override
    public String toString() {
        return "OSNotification{title=" + title + ", body=" + body + ", launchURL=" + launchURL + "}";
    }
}
