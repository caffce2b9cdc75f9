// Stand-in for Google Mobile Ads' native media content (ad SDK, unserved).
package com.google.android.gms.ads;

public interface MediaContent {
}
