// Stand-in for Google Mobile Ads' initialiser (ad SDK, unserved).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
