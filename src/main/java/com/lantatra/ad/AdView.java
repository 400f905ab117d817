/*
 * Wraps an ad SDK for a game activity by building one IAdWorker per ad id and routing its
 * callbacks back to the game. init stores the activity and requests runtime permissions. loadAd
 * inflates an overlay layout and creates the worker for a given id, showAd then triggers loading
 * or display on that worker, and onDestroy and onDestroyAll recycle workers. The same id string
 * chooses the branch in loadAd, showAd and onDestroy. Listener callbacks report progress through
 * _activity.addEvent, and the newsfeed and download ads also drive closeGiftBag, selectedSuccess
 * and selectedFail. The static flags mHasStimulate, isBannerShow and isFloatShow carry load and
 * display state from the callbacks to showAd.
 */
package com.lantatra.ad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.FloatAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.jaldanix.tc3.ServerLink;
import com.jaldanix.tc3.UnityPlayerActivity;
import com.jaldanix.tc3.mi.R;
import com.xiaomi.ad.common.pojo.AdType;

public class AdView {
    private static final String TAG = "AdView";
    /**
     * Ad unit ids. Each one is both the branch key for loadAd, showAd and onDestroy and the id
     * handed to the worker's load or loadAndShow call. down_ID is never matched by name in loadAd
     * or showAd; it is only reached as their fallback branch.
     */
    public static final String splash_ID = "YOUR_SPLASH_AD_ID"; //开屏广告
    public static final String banner_ID = "YOUR_BANNER_AD_ID"; //banner广告
    public static final String interstitial_ID = "YOUR_INTERSTITIAL_AD_ID"; //插屏广告
    public static final String float_ID = "YOUR_FLOAT_AD_ID"; //悬浮广告
    public static final String down_ID = "YOUR_DOWNLOAD_AD_ID"; //激励下载
    public static final String singNiws_ID = "YOUR_NEWSFEED_AD_ID"; //信息流广告
    public static final String singNiwsX_ID = "YOUR_NEWSFEED_SMALL_AD_ID"; //信息流广告小
    public static final String singNiwsD_ID = "YOUR_NEWSFEED_LARGE_AD_ID"; //信息流广告大
    /**
     * Set true by the download listener's onAdLoaded and cleared by its onAdDismissed and
     * onAdFailed. showAd reads it to choose between revealing the download overlay and the
     * fallback path. Being static, it is shared by every AdView instance.
     */
    public static boolean mHasStimulate = false;
    /**
     * Set true in showAd right after the banner's loadAndShow call, before the SDK has reported
     * anything. Nothing in this class sets it back to false.
     */
    public static boolean isBannerShow = false;
    /**
     * Set true on the first showAd(float_ID). This class never clears it, so every later call
     * skips loadAndShow and reports no event.
     */
    public static boolean isFloatShow = false;

    /**
     * Each worker stays null until loadAd assigns it; showAd's banner branch can also create
     * mBannerAd. onDestroy and onDestroyAll check for null before calling recycle, but the fields
     * keep their references after recycling.
     */
    private IAdWorker mSplashAd = null; //开屏广告
    private IAdWorker mBannerAd = null; //banner广告
    private IAdWorker mInterstitialAd = null; //插屏广告
    private IAdWorker mFloatAd = null; //悬浮广告
    private IAdWorker mDownAd = null; // 激励下载
    private IAdWorker mSingNiwsAd = null; // 信息流广告
    private IAdWorker mSingNiwsxAd = null; // 信息流广告小
    private IAdWorker mSingNiwsdAd = null; // 信息流广告大

    /**
     * Both fields point to the same object, which init sets. m_activity serves view and SDK calls,
     * and _activity is the cast form used for game callbacks such as addEvent.
     */
    private Activity m_activity = null;
    private UnityPlayerActivity _activity = null; //游戏activity

    /**
     * Each container is the R.id.container child of an inflated overlay. It is passed to
     * getAdWorker as the view group the SDK renders into.
     */
    private ViewGroup containerBanner = null; //广告内容布局
    private ViewGroup containersplash = null; //广告内容布局
    private ViewGroup containerInterstitial = null;//广告内容布局
    private ViewGroup containerDown = null;
    private ViewGroup containerSingNiws = null;//广告内容布局
    private ViewGroup containerSingNiwsx = null;//广告内容布局
    private ViewGroup containerSingNiwsd = null;//广告内容布局

    /**
     * The stimulate-download overlay. It is added hidden and shown by showAd only while
     * mHasStimulate is true. Its button1 and the onStimulateSuccess callback hide it again.
     */
    public View downView = null;
    /**
     * Close image inside the banner overlay. It starts hidden and is toggled only through
     * showBannerClose.
     */
    public ImageView bannerImage = null;

    /**
     * Must run before loadAd or showAd, because those rely on both activity fields. If the
     * activity is not a UnityPlayerActivity, the cast throws ClassCastException after m_activity
     * is already assigned.
     */
    public void init(Activity activity) {
        m_activity = activity;
        _activity = (UnityPlayerActivity) activity;
        //权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime checks apply only from API 23 (M). Below that, the permissions are granted
            // at install and this block is skipped. INTERNET is a normal permission and normally
            // passes, so in practice the request is triggered by the other two.
            if (ContextCompat.checkSelfPermission(m_activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(m_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(m_activity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                // Requests all three permissions together with request code 0, even if only one is
                // missing. The call returns at once and the answer arrives asynchronously; this
                // class has no result handler, so loading can begin before the user responds.
                ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, 0);
            }
        }
    }

    /**
     * When ServerLink.isStartLine is set and a banner worker exists, the banner worker is recycled
     * through onDestroy, which also hides the close image, and showAd(banner_ID) is called again.
     * If no banner worker exists, nothing happens.
     */
    public void isLine()
    {
        if(ServerLink.isStartLine){
            if (mBannerAd != null) {
                onDestroy(banner_ID);
                showAd(banner_ID);
            }
        }
    }

    /**
     * Branches are picked by equals against the id constants, so an equal string built at runtime
     * matches too. down_ID, or any other value, falls through to the stimulate-download branch at
     * the end. Each call inflates and adds another content view and replaces the stored worker, so
     * calling it twice for one id stacks two layouts.
     */
    public void loadAd(String adUnitId){
        //banner广告
        if(banner_ID.equals(adUnitId))
        {
            //添加广告
            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Inflated with a null parent and then attached with addContentView. This stacks the
            // overlay above the activity's existing content at full width and wrap-content height.
            View bannerView = LayoutInflater.from(m_activity).inflate(R.layout.banner_ad, null);
            containerBanner = bannerView.findViewById(R.id.container);
            m_activity.addContentView(bannerView, bannerParams);
            bannerImage = bannerView.findViewById(R.id.imageView1);
            // The close image starts hidden; onAdPresent reveals it once the banner is actually
            // displayed.
            bannerImage.setVisibility(View.GONE);

            try {
                // Only creates the worker; nothing is fetched here. The banner is loaded and
                // displayed later by showAd(banner_ID) through loadAndShow.
                mBannerAd = AdWorkerFactory.getAdWorker(m_activity, containerBanner, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {

                        Log.e(TAG, "onStimulateSuccess");
                    }
                    @Override
                    public void onAdPresent() {
                        Log.e(TAG, "onAdPresent");
                        _activity.addEvent("banner显示成功");
                        // The close image appears only after the SDK reports the banner as
                        // presented, so it never overlays an empty container.
                        showBannerClose(true);
                    }
                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "onAdClick");
                        _activity.addEvent("banner点击");
                        showBannerClose(false);
                        // A click recycles the banner worker at once through onDestroy, which also
                        // hides the close image. Getting another banner then goes through isLine
                        // or showAd.
                        onDestroy(banner_ID);
                    }
                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }
                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "onAdFailed");
                    }

                    @Override
                    public void onAdLoaded(int size) {
                        Log.e(TAG, "onAdLoaded");
                    }
                }, AdType.AD_BANNER);

            } catch (Exception e) {
                // If getAdWorker throws, mBannerAd keeps its earlier value (null on a first call),
                // but the inflated overlay stays attached to the activity.
                e.printStackTrace();
            }
        }
        else if(splash_ID.equals(adUnitId))
        {
            //添加广告
            FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Same overlay pattern as the banner: inflate, find the container, then attach it
            // above the content.
            View splashView = LayoutInflater.from(m_activity).inflate(R.layout.splash_ad, null);
            containersplash = splashView.findViewById(R.id.container);
            m_activity.addContentView(splashView, splashParams);
            try {
                mSplashAd = AdWorkerFactory.getAdWorker(m_activity, containersplash, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {

                    }
                    @Override
                    public void onAdPresent() {
                        Log.d(TAG, "onAdPresent");
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "ad fail message : " + s);
                    }

                    @Override
                    public void onAdLoaded(int size) {

                    }
                }, AdType.AD_SPLASH);
                // Splash is the only branch that loads and shows inside loadAd itself. Its
                // listener only logs, so no game event is reported for it.
                mSplashAd.loadAndShow(splash_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if(interstitial_ID.equals(adUnitId))
        {
            //添加广告
            FrameLayout.LayoutParams interstitialParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The interstitial reuses the splash_ad layout, so it gets its own instance of that
            // same overlay with a fresh R.id.container.
            View interstitialView = LayoutInflater.from(m_activity).inflate(R.layout.splash_ad, null);
            containerInterstitial = interstitialView.findViewById(R.id.container);
            m_activity.addContentView(interstitialView, interstitialParams);
            try {
                mInterstitialAd = AdWorkerFactory.getAdWorker(m_activity, containerInterstitial, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {
                         _activity.addEvent("插屏加载成功");
                    }
                    @Override
                    public void onAdPresent() {
                        Log.e(TAG, "onAdPresent");
                        _activity.addEvent("插屏曝光成功");
                    }
                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "onAdClick");
                        _activity.addEvent("插屏点击");
                    }
                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }
                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "onAdFailed");
                        _activity.addEvent("插屏加载失败:"+s);
                    }
                    @Override
                    public void onAdLoaded(int size) {
                        Log.e(TAG, "ad loaded");
                    }
                }, AdType.AD_INTERSTITIAL);
                // Only preloads. showAd(interstitial_ID) later checks isReady and calls show.
                mInterstitialAd.load(interstitial_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if(float_ID.equals(adUnitId))
        {
            try {
                // The float ad inflates no layout and adds no content view. The window's decor
                // view is cast to ViewGroup and passed as the container the SDK renders into.
                mFloatAd = AdWorkerFactory.getAdWorker(m_activity, (ViewGroup) m_activity.getWindow().getDecorView(), new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {
                        _activity.addEvent("悬浮球加载成功");
                    }
                    @Override
                    public void onAdPresent() {
                        Log.e(TAG, "onAdPresent");
                        _activity.addEvent("悬浮球曝光成功");
                    }
                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "onAdClick");
                        _activity.addEvent("悬浮球点击");
                    }
                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }
                    @Override
                    public void onAdFailed(String s) {
                        _activity.addEvent("悬浮球加载失败:"+s);
                    }
                    @Override
                    public void onAdLoaded(int size) {
                    }
                }, AdType.AD_FLOAT_AD);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // FloatAd.setGravity is static and sits outside the try, so it runs even when
            // getAdWorker threw. LEFT combined with CENTER_VERTICAL places the float on the left
            // edge, halfway down the screen.
            FloatAd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        else if(singNiws_ID.equals(adUnitId))
        {
            //添加广告
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Standard newsfeed overlay. Its four buttons only log when clicked; the overlay is
            // actually closed by the ad's click and failure callbacks.
            View view = LayoutInflater.from(m_activity).inflate(R.layout.singniws_ad, null);
            containerSingNiws = view.findViewById(R.id.container);
            Button close_but = view.findViewById(R.id.button1);
            close_but.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn1 :onClick ");
                }
            });
            Button close_but2 = view.findViewById(R.id.Button01);
            close_but2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn2 :onClick ");
                }
            });
            Button close_but3 = view.findViewById(R.id.Button02);
            close_but3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn3 :onClick ");
                }
            });

            Button close_but4 = view.findViewById(R.id.Button03);
            close_but4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn4 :onClick ");
                }
            });

            m_activity.addContentView(view, params);
            // Added hidden so nothing shows before the SDK has content; onAdPresent makes the
            // whole overlay visible.
            view.setVisibility(View.GONE);
            try {
                // Only creates the worker. showAd(singNiws_ID) calls load, after which onAdLoaded
                // fills the container and onAdPresent reveals the overlay.
                mSingNiwsAd = AdWorkerFactory.getAdWorker(m_activity, containerSingNiws, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {

                    }
                    @Override
                    public void onAdPresent() {
                        _activity.addEvent("信息流显示成功");
                        Log.e(TAG, "onAdPresent");
                        // view is the local overlay from this call, captured by the listener. Each
                        // loadAd call therefore toggles its own overlay, not one shared field.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClick() {
                        _activity.addEvent("信息流点击");
                        Log.e(TAG, "onAdClick");
                        // A click hides the overlay, recycles the worker inside its own callback
                        // and then tells the game to close its gift bag.
                        view.setVisibility(View.GONE);
                        try {
                            mSingNiwsAd.recycle();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        _activity.closeGiftBag();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "onAdFailed");
                        _activity.addEvent("信息流加载失败");
                        // Failure also calls closeGiftBag, so the game is released whether the ad
                        // was clicked or failed to load.
                        _activity.closeGiftBag();
                    }

                    @Override
                    public void onAdLoaded(int size) {
                        _activity.addEvent("信息流加载成功");
                        // Exceptions are only printed. If updateAdView throws after
                        // removeAllViews, the container is left empty.
                        try {
                            // The SDK only supplies the ad view after loading, so it replaces the
                            // container's previous ad here.
                            containerSingNiws.removeAllViews();
                            containerSingNiws.addView(mSingNiwsAd.updateAdView(null, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, AdType.AD_STANDARD_NEWSFEED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(singNiwsX_ID.equals(adUnitId))
        {
            //添加广告
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Small newsfeed variant, identical in flow to the standard one but with the
            // singniwsx_ad layout, its own container, worker and event labels.
            View view = LayoutInflater.from(m_activity).inflate(R.layout.singniwsx_ad, null);
            containerSingNiwsx = view.findViewById(R.id.container);
            Button close_but = view.findViewById(R.id.button1);
            close_but.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn1 :onClick ");
                }
            });
            Button close_but2 = view.findViewById(R.id.Button01);
            close_but2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn2 :onClick ");
                }
            });
            Button close_but3 = view.findViewById(R.id.Button02);
            close_but3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn3 :onClick ");
                }
            });

            Button close_but4 = view.findViewById(R.id.Button03);
            close_but4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn4 :onClick ");
                }
            });

            m_activity.addContentView(view, params);
            view.setVisibility(View.GONE);
            try {
                // Uses the same AD_STANDARD_NEWSFEED type as the other two newsfeeds; only the
                // layout and the id passed to load later differ.
                mSingNiwsxAd = AdWorkerFactory.getAdWorker(m_activity, containerSingNiwsx, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {

                    }
                    @Override
                    public void onAdPresent() {
                        _activity.addEvent("信息流小显示成功");
                        Log.e(TAG, "onAdPresent");
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClick() {
                        _activity.addEvent("信息流小点击");
                        Log.e(TAG, "onAdClick");
                        view.setVisibility(View.GONE);
                        try {
                            // Recycles only the small worker. The standard and large newsfeed
                            // workers are untouched.
                            mSingNiwsxAd.recycle();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        _activity.closeGiftBag();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "onAdFailed");
                        _activity.addEvent("信息流小加载失败");
                        _activity.closeGiftBag();
                    }

                    @Override
                    public void onAdLoaded(int size) {
                        _activity.addEvent("信息流小加载成功");
                        try {
                            containerSingNiwsx.removeAllViews();
                            containerSingNiwsx.addView(mSingNiwsxAd.updateAdView(null, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, AdType.AD_STANDARD_NEWSFEED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(singNiwsD_ID.equals(adUnitId))
        {
            //添加广告
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Large newsfeed variant, using the singniwsd_ad layout and its own container, worker
            // and labels, with the same show, click and fail handling.
            View view = LayoutInflater.from(m_activity).inflate(R.layout.singniwsd_ad, null);
            containerSingNiwsd = view.findViewById(R.id.container);
            Button close_but = view.findViewById(R.id.button1);
            close_but.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn1 :onClick ");
                }
            });
            Button close_but2 = view.findViewById(R.id.Button01);
            close_but2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn2 :onClick ");
                }
            });
            Button close_but3 = view.findViewById(R.id.Button02);
            close_but3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn3 :onClick ");
                }
            });

            Button close_but4 = view.findViewById(R.id.Button03);
            close_but4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"btn4 :onClick ");
                }
            });

            m_activity.addContentView(view, params);
            view.setVisibility(View.GONE);
            try {
                // load is again deferred to showAd(singNiwsD_ID); until then the overlay stays
                // attached but hidden.
                mSingNiwsdAd = AdWorkerFactory.getAdWorker(m_activity, containerSingNiwsd, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {

                    }
                    @Override
                    public void onAdPresent() {
                        _activity.addEvent("信息流大显示成功");
                        Log.e(TAG, "onAdPresent");
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClick() {
                        _activity.addEvent("信息流大点击");
                        Log.e(TAG, "onAdClick");
                        view.setVisibility(View.GONE);
                        try {
                            mSingNiwsdAd.recycle();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        _activity.closeGiftBag();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "onAdFailed");
                        _activity.addEvent("信息流大加载失败");
                        _activity.closeGiftBag();
                    }

                    @Override
                    public void onAdLoaded(int size) {
                        _activity.addEvent("信息流大加载成功");
                        try {
                            containerSingNiwsd.removeAllViews();
                            containerSingNiwsd.addView(mSingNiwsdAd.updateAdView(null, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, AdType.AD_STANDARD_NEWSFEED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            //激励下载
            try {
                // Fallback branch for any id not matched above. Unlike the other overlays, this
                // one is hidden before being attached, and it is stored in the public field
                // downView.
                FrameLayout.LayoutParams downParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                downView = LayoutInflater.from(m_activity).inflate(R.layout.stimulate_ad_layout, null);
                containerDown = downView.findViewById(R.id.container);
                downView.setVisibility(View.GONE);
                m_activity.addContentView(downView, downParams);
                // Receives the application context rather than the activity, unlike every other
                // worker here.
                mDownAd = AdWorkerFactory.getAdWorker(m_activity.getApplicationContext(), containerDown, new MimoAdListener() {
                    @Override
                    public void onStimulateSuccess() {
                        // Reward path: the callback reports completion, hides the overlay, credits
                        // the player through selectedSuccess and then reloads down_ID. After the
                        // reload, onAdLoaded sets mHasStimulate again for the next showAd.
                        Log.e(TAG, "onStimulateSuccess");
                        _activity.addEvent("完成激励下载任务");
                        downView.setVisibility(View.GONE);
                        _activity.selectedSuccess();
                        try {
                            mDownAd.load(down_ID);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    @Override
                    public void onAdPresent() {
                        Log.e(TAG, "onAdPresent");
                        _activity.addEvent("激励下载曝光成功");
                    }
                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "onAdClick");
                        _activity.addEvent("激励下载点击");
                    }
                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                        // A dismiss without a reward clears the flag. Only onStimulateSuccess
                        // reloads, so after a plain dismiss showAd takes the fallback branch.
                        mHasStimulate = false;
                    }
                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG, "onAdFailed : " + s);
                        mHasStimulate = false;
                        _activity.addEvent("激励下载加载失败:"+s);
                    }
                    @Override
                    public void onAdLoaded(int size) {
                        Log.e(TAG, "onAdLoaded : " + size);
                        // The size argument is only logged. Any successful load marks the download
                        // ad as available.
                        mHasStimulate = true;
                    }
                }, AdType.AD_STIMULATE_DOWNLOAD);
                // button1 acts as the overlay's close control. It reports the close, tells the
                // game selectedFail and hides the overlay, but it leaves the worker loaded and
                // mHasStimulate unchanged.
                downView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG,"button1 :onClick ");
                        _activity.addEvent("激励下载加载关闭");
                        _activity.selectedFail();
                        downView.setVisibility(View.GONE);
                    }
                });
                // button2 only logs.
                downView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG,"button2 :onClick ");
                    }
                });
                // First fetch. mHasStimulate remains false until onAdLoaded fires, so a showAd
                // called right after loadAd takes the fallback branch.
                mDownAd.load(down_ID);
            } catch (Exception e) {
                // An exception anywhere in this try, including from findViewById or load, leaves
                // whatever was already assigned, such as downView or mDownAd, in place.
                e.printStackTrace();
            }
        }
    }

    /**
     * Throws NullPointerException if bannerImage was never set by loadAd(banner_ID). The call from
     * onDestroy sits inside a try that swallows this.
     */
    public void showBannerClose(boolean isShow)
    {
        if(isShow)
            bannerImage.setVisibility(View.VISIBLE);
        else
            bannerImage.setVisibility(View.GONE);
    }

    /**
     * Uses the same equals dispatch as loadAd, so any unmatched id is treated as
     * stimulate download. Each branch expects loadAd to have created its worker first. A null
     * worker throws NullPointerException, and the catch at the bottom swallows it, so nothing is
     * shown or reported.
     */
    public void showAd(String adUnitId)
    {
        try {
            if(banner_ID.equals(adUnitId))
            {
                _activity.addEvent("显示banner");
                if(mBannerAd == null){
                    // With no banner worker yet, this creates one against containerBanner with a
                    // listener that only logs. containerBanner is null unless loadAd ran. Nothing
                    // is loaded on this call; a second showAd(banner_ID) reaches loadAndShow.
                    mBannerAd = AdWorkerFactory.getAdWorker(m_activity, containerBanner, new MimoAdListener() {
                        @Override
                        public void onStimulateSuccess() {
                            Log.e(TAG, "onStimulateSuccess");
                        }
                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }
                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }
                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "onAdDismissed");
                        }
                        @Override
                        public void onAdFailed(String s) {
                            Log.e(TAG, "onAdFailed");
                        }
                        @Override
                        public void onAdLoaded(int size) {
                            Log.e(TAG, "onAdLoaded");
                        }
                    }, AdType.AD_BANNER);
                }else{
                    // loadAndShow fetches and displays in one step. isBannerShow is set as soon as
                    // the call returns, not when the SDK reports presentation.
                    mBannerAd.loadAndShow(banner_ID);
                    isBannerShow = true;
                }
            }
            else if(interstitial_ID.equals(adUnitId))
            {
                _activity.addEvent("显示插屏");
                // If an ad is preloaded, it is shown and the next one is preloaded at once.
                // Otherwise load is started and show is called immediately after it.
                if (mInterstitialAd.isReady()) {
                    mInterstitialAd.show();
                    mInterstitialAd.load(interstitial_ID);
                } else {
                    mInterstitialAd.load(interstitial_ID);
                    mInterstitialAd.show();
                }
            }
            else if(float_ID.equals(adUnitId))
            {
                // For example, the first call with isFloatShow false reports the event and calls
                // loadAndShow, then sets the flag. A second call finds it true and does nothing.
                if(!isFloatShow)
                {
                    _activity.addEvent("显示悬浮球");
                    mFloatAd.loadAndShow(float_ID);
                }
                isFloatShow = true;
            }
            else if(singNiws_ID.equals(adUnitId))
            {
                _activity.addEvent("显示信息流");
                // For newsfeeds, showing means loading. The loadAd listener then inserts the view
                // in onAdLoaded and reveals the overlay in onAdPresent.
                mSingNiwsAd.load(singNiws_ID);
            }
            else if(singNiwsX_ID.equals(adUnitId))
            {
                _activity.addEvent("显示小信息流");
                mSingNiwsxAd.load(singNiwsX_ID);
            }
            else if(singNiwsD_ID.equals(adUnitId))
            {
                _activity.addEvent("显示大信息流");
                mSingNiwsdAd.load(singNiwsD_ID);
            }
            else{
                // Fallback branch, used for down_ID and for any other unmatched id. If a download
                // ad is loaded, the overlay is revealed and shown. If not, a failure event is
                // reported, yet selectedSuccess still credits the player and the game's own showAd
                // is called.
                if (mHasStimulate) {
                    _activity.addEvent("显示激励下载");
                    downView.setVisibility(View.VISIBLE);
                    mDownAd.show();
                }
                else
                {
                    _activity.addEvent("显示激励下载失败");
                    _activity.selectedSuccess();
                    _activity.showAd();
                }
            }
        } catch (Exception e) {
            // Swallows any exception, including a NullPointerException from a worker that loadAd
            // never created.
            e.printStackTrace();
        }
    }

    /**
     * Recycles only the worker whose id matches. The three newsfeed ids match no check here, so
     * their workers are never recycled by this method. The empty catch means a failing recycle
     * reports nothing.
     */
    public void onDestroy(String adUnitId) {
        try {
            // The banner branch also hides the close image before recycling, so no close control
            // is left over an empty container.
            if ((mBannerAd != null) && (banner_ID.equals(adUnitId))) {
                showBannerClose(false);
                mBannerAd.recycle();
            }
            if((mInterstitialAd != null) &&  (interstitial_ID.equals(adUnitId)))
                mInterstitialAd.recycle(); //回收插屏
            if((mSplashAd != null) && (splash_ID.equals(adUnitId)))
                mSplashAd.recycle(); //回收开屏广告
            if((mFloatAd != null) && (float_ID.equals(adUnitId)))
                mFloatAd.recycle();//回收飘窗广告
            // Matches down_ID by name, unlike loadAd and showAd, where the download ad is reached
            // as the fallback.
            if((mDownAd != null) && (down_ID.equals(adUnitId)))
                mDownAd.recycle();//回收下载广告
        } catch (Exception e) {}
    }
    /**
     * Recycles the banner, interstitial, splash, float and download workers in that order; the
     * newsfeed workers are not included. One try wraps all five, so an exception from an earlier
     * recycle skips the later ones.
     */
    public void onDestroyAll() {
        try {
            if (mBannerAd != null) {
                mBannerAd.recycle(); //回收广告
            }
            if(mInterstitialAd != null)
                mInterstitialAd.recycle();
            if(mSplashAd != null)
                mSplashAd.recycle();
            if(mFloatAd != null)
                mFloatAd.recycle();
            if(mDownAd != null)
                mDownAd.recycle();
        } catch (Exception e) {}
    }
}
