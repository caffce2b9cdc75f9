// Stand-in for the App-Rock ads/billing library's ad kinds (unserved library).
package com.mankirat.approck.lib

enum class AdType { APP_OPEN, INTERSTITIAL, INTERSTITIAL_SPLASH, BANNER, NATIVE, REWARD }
