// Stand-in for AppLovin MAX's loaded ad (ad SDK, unserved); the stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
