// Stand-in for AppLovin MAX's reward (ad SDK, unserved).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
