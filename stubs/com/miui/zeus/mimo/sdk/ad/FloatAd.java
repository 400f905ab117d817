// Stand-in for the ad SDK's float ad settings: the SDK is not served here and ad services are not rebuilt.
package com.miui.zeus.mimo.sdk.ad;

public class FloatAd {
    static int gravity;

    /** Where the float ad is placed on the window's decor view, read when it is shown. */
    public static void setGravity(int gravity) {
        FloatAd.gravity = gravity;
    }
}
