// Stand-in for the Facebook Audience Network SDK (unserved ad service): no ads are ever served.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
    void destroy();
}
