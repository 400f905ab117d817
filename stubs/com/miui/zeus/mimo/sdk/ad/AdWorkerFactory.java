// Stand-in for the ad SDK's worker factory: the SDK is not served here and ad services are not rebuilt.
// Its workers load an ad when the device has a connected network and show a plain "Ad" block.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    /** A colour for each AdType, by ordinal, so that the placeholders tell the kinds apart. */
    private static final int[] COLOURS = {0xFF1B5E20, 0xFF0D47A1, 0xFF4A148C, 0xFFB71C1C, 0xFFE65100, 0xFF006064};

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new Worker(context, container, listener, type);
    }

    private static class Worker implements IAdWorker {
        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType type;
        private boolean ready = false;
        private boolean shown = false;
        private View adView = null;

        Worker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void load(String adId) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                ready = false;
                listener.onAdFailed("no connected network to load " + adId);
                return;
            }
            ready = true;
            listener.onAdLoaded(1);
        }

        @Override
        public void show() {
            if (!ready) {
                return;
            }
            ready = false;
            removeAdView();
            adView = newAdView();
            if (type == AdType.AD_FLOAT_AD) {
                container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, FloatAd.gravity));
            } else {
                container.addView(adView);
            }
            shown = true;
            listener.onAdPresent();
        }

        @Override
        public void loadAndShow(String adId) {
            load(adId);
            show();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void recycle() {
            ready = false;
            removeAdView();
            if (shown) {
                shown = false;
                listener.onAdDismissed();
            }
        }

        /** Hands out the loaded ad as a view of its own, which reports onAdPresent once it is on a window. */
        @Override
        public View updateAdView(View convertView, int index) {
            adView = newAdView();
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    shown = true;
                    listener.onAdPresent();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return adView;
        }

        private void removeAdView() {
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }

        /** A solid block with the word "Ad"; a click on it is a click on the ad, and finishes a download task. */
        private View newAdView() {
            TextView view = new TextView(context);
            view.setText("Ad");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(COLOURS[type.ordinal()]);
            view.setGravity(Gravity.CENTER);
            view.setMinimumHeight(96);
            view.setMinimumWidth(96);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                    if (type == AdType.AD_STIMULATE_DOWNLOAD) {
                        listener.onStimulateSuccess();
                    }
                }
            });
            return view;
        }
    }
}
