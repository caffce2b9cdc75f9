// Stand-in for Google Mobile Ads' load error (ad SDK, unserved): every load in this stand-in ends with "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (ad stand-in).", "com.google.android.gms.ads");
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
