/*
 * Hosts the game with its ads: onCreate makes a UnityPlayer the content view, then builds,
 * initialises and loads one AdView for all eight slots, and onDestroy tears the slots down. The
 * other public methods are callbacks: events are only logged, and outcomes reach the scene's
 * GameManager through UnitySendMessage with an empty message.
 */
package com.jaldanix.tc3;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lantatra.ad.AdView;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    private static final String TAG = "UnityPlayerActivity";
    /** The game object in the game's scene that receives the ad results. */
    private static final String GAME_OBJECT = "GameManager";

    protected UnityPlayer mUnityPlayer;
    /** The game's scripts reach the ads through this field. */
    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        adView = new AdView();
        adView.init(this);
        // Each slot must be loaded here before showAd can display it; this order also fixes where
        // each layout lands in the content frame after the player, which AdViewTest indexes by
        // position.
        adView.loadAd(AdView.splash_ID);
        adView.loadAd(AdView.banner_ID);
        adView.loadAd(AdView.interstitial_ID);
        adView.loadAd(AdView.float_ID);
        adView.loadAd(AdView.down_ID);
        adView.loadAd(AdView.singNiws_ID);
        adView.loadAd(AdView.singNiwsX_ID);
        adView.loadAd(AdView.singNiwsD_ID);
    }

    @Override
    protected void onDestroy() {
        adView.onDestroyAll();
        super.onDestroy();
    }

    public void addEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public void selectedSuccess() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "selectedSuccess", "");
    }

    public void selectedFail() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "selectedFail", "");
    }

    public void closeGiftBag() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "closeGiftBag", "");
    }

    /** The alternative ad when no reward ad is loaded. */
    public void showAd() {
        adView.showAd(AdView.interstitial_ID);
    }
}
