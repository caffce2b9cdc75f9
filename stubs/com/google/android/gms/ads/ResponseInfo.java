// Stand-in for Google Mobile Ads' response info (ad SDK, unserved).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
