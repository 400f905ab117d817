// Stand-in for the ad SDK's AdType: the SDK is not served here and ad services are not rebuilt.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH,
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_FLOAT_AD,
    AD_STANDARD_NEWSFEED,
    AD_STIMULATE_DOWNLOAD
}
