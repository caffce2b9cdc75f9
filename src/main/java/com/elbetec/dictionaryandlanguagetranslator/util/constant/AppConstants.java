/*
 * Collects the app and unit identifier strings that other classes pass to outside services, as
 * public static final String constants with no state or behavior beyond these values.
 */
package com.elbetec.dictionaryandlanguagetranslator.util.constant;

public class AppConstants {

    public static final String MO_PUB_APP_ID = "YOUR_MOPUB_APP_ID";

    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public static final String FACEBOOK_APPLICATION_ID = "YOUR_FACEBOOK_APPLICATION_ID";

    /**
     * Being compile-time constants, these strings are copied into each class that reads them, so a
     * changed value needs those reading classes recompiled as well.
     */
    public static final String AD_MOB_INTERSTITIAL_ID_SPLASH = "YOUR_ADMOB_INTERSTITIAL_SPLASH_ID";
    public static final String OXFORD_APP_ID = "YOUR_OXFORD_APP_ID";
    public static final String OXFORD_APP_KEY = "YOUR_OXFORD_APP_KEY";

    public static final String MO_PUB_INTERSTITIAL_ID = "YOUR_MOPUB_INTERSTITIAL_ID";
    public static final String MO_PUB_BANNER_ID = "YOUR_MOPUB_BANNER_ID";
    public static final String MO_PUB_NATIVE_ID = "YOUR_MOPUB_NATIVE_ID";
    public static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static final String FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_ID";
    public static final String FACEBOOK_NATIVE_BANNER_ID = "YOUR_FACEBOOK_NATIVE_BANNER_ID";
    public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static final String AD_MOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String AD_MOB_NATIVE_ADVANCE_ID = "YOUR_ADMOB_NATIVE_ADVANCE_ID";

}
