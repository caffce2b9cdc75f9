// Stand-in for AppLovin's SDK configuration (ad SDK, unserved).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
