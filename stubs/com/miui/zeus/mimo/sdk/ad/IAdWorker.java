// Stand-in for the ad SDK's ad worker: the SDK is not served here and ad services are not rebuilt.
package com.miui.zeus.mimo.sdk.ad;

import android.view.View;

public interface IAdWorker {
    void load(String adId);

    void show();

    void loadAndShow(String adId);

    boolean isReady();

    void recycle();

    View updateAdView(View convertView, int index);
}
