/*
 * Checks how AdView, on the stub SDK and stub UnityPlayer, places each ad kind and answers clicks,
 * dismissals and failed loads after UnityPlayerActivity starts. Each test starts a new activity,
 * finds ads by position in the content frame or on the decor view, clicks them, and reads
 * ShadowLog: event lines under the activity's tag, game messages under "Unity". AdView's static
 * flags are cleared before each test.
 */
package com.lantatra.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaldanix.tc3.ServerLink;
import com.jaldanix.tc3.UnityPlayerActivity;
import com.jaldanix.tc3.mi.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    // The activity's content, in the order its onCreate loads the ads.
    private static final int UNITY = 0, SPLASH = 1, BANNER = 2, INTERSTITIAL = 3, DOWN = 4, NEWSFEEDS = 5;

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void resetSharedFlags() {
        // Static fields outlive a test within one Robolectric sandbox, so a flag set by one test
        // would otherwise reach the next test's assertions.
        AdView.mHasStimulate = false;
        AdView.isBannerShow = false;
        AdView.isFloatShow = false;
        ServerLink.isStartLine = false;
    }

    private AdView start() {
        // setup() takes the activity through create, start and resume, so every loadAd in onCreate
        // has run when this returns.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        return activity.adView;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup layout(int index) {
        return (ViewGroup) content().getChildAt(index);
    }

    private ViewGroup container(int index) {
        // Holds the ad view itself, so its child count tells whether an ad is showing.
        return layout(index).findViewById(R.id.container);
    }

    private View ad(int index) {
        // Null when the container is empty, so call it only after a show.
        return container(index).getChildAt(0);
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static List<String> log(String tag) {
        // Robolectric clears ShadowLog before each test, so positions such as sent().get(0) count
        // from this test's start.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> events() {
        return log("UnityPlayerActivity");
    }

    private static List<String> sent() {
        return log("Unity");
    }

    @Test
    public void startShowsUnityAsksPermissionsAndLoadsEveryAd() {
        start();
        assertTrue(layout(UNITY) instanceof UnityPlayer);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request carries code 0 and the three permissions in exactly this order.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, request.requestedPermissions);
        // Loading the splash in onCreate also shows it at once.
        assertEquals(1, container(SPLASH).getChildCount());
        // Eight children: the player plus seven ad layouts, the float ad not among them.
        assertEquals(NEWSFEEDS + 3, content().getChildCount());
        assertTrue(AdView.mHasStimulate);

        // Once all three are granted, a second start asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void bannerShowsHidesOnClickAndShowsAgain() {
        AdView adView = start();
        adView.showAd(AdView.banner_ID);
        assertTrue(AdView.isBannerShow);
        assertEquals(View.VISIBLE, adView.bannerImage.getVisibility());
        // The click hides the banner image and removes the ad view from its container.
        ad(BANNER).performClick();
        assertNotEquals(View.VISIBLE, adView.bannerImage.getVisibility());
        assertEquals(0, container(BANNER).getChildCount());
        // The assertions below hold only if showAd matches the id by its text rather than by
        // reference.
        adView.showAd(new String(AdView.banner_ID)); // the game's id arrives as a string of its own
        assertEquals(1, container(BANNER).getChildCount());
        assertEquals(View.VISIBLE, adView.bannerImage.getVisibility());
        assertTrue(events().contains("event: banner点击"));
    }

    @Test
    public void isLineReloadsTheBannerOnlyWhenTheServerLineIsUp() {
        AdView adView = start();
        adView.showAd(AdView.banner_ID);
        View first = ad(BANNER);
        // With the server flag false, isLine leaves the same view in place.
        adView.isLine();
        assertSame(first, ad(BANNER));
        ServerLink.isStartLine = true;
        adView.isLine();
        // With it set, the old view is detached and a single new one replaces it.
        assertNull(first.getParent());
        assertNotSame(first, ad(BANNER));
        assertEquals(1, container(BANNER).getChildCount());
    }

    @Test
    public void interstitialShowsThePreloadedAdOrLoadsThenShows() {
        AdView adView = start();
        adView.showAd(AdView.interstitial_ID);
        View first = ad(INTERSTITIAL);
        adView.showAd(AdView.interstitial_ID); // shows only if the next one was loaded
        // The stub removes the previous view on every show, so a second show leaves one new view
        // rather than two.
        assertNotSame(first, ad(INTERSTITIAL));
        adView.onDestroy(AdView.interstitial_ID);
        assertEquals(0, container(INTERSTITIAL).getChildCount());
        // The stub's recycle clears its ready state, so the view shown next can only come from a
        // fresh load.
        adView.showAd(AdView.interstitial_ID);
        assertEquals(1, container(INTERSTITIAL).getChildCount());
    }

    @Test
    public void floatAdShowsOnceAtTheLeftCentre() {
        AdView adView = start();
        int before = decor().getChildCount();
        adView.showAd(AdView.float_ID);
        // The second call adds nothing: the decor gains exactly one child, found at the first new
        // index.
        adView.showAd(AdView.float_ID);
        assertEquals(before + 1, decor().getChildCount());
        View floatAd = decor().getChildAt(before);
        // The stub places the view with the gravity last given to FloatAd.setGravity, so this
        // checks the value set before the show.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) floatAd.getLayoutParams()).gravity);
    }

    @Test
    public void newsfeedsShowOnPresentAndCloseTheGiftBagOnClick() {
        AdView adView = start();
        String[] ids = {AdView.singNiws_ID, AdView.singNiwsX_ID, AdView.singNiwsD_ID};
        for (int i = 0; i < ids.length; i++) {
            // Each newsfeed layout stays hidden until its ad is presented; showing twice still
            // leaves one ad view.
            assertNotEquals(View.VISIBLE, layout(NEWSFEEDS + i).getVisibility());
            adView.showAd(ids[i]);
            adView.showAd(ids[i]);
            assertEquals(1, container(NEWSFEEDS + i).getChildCount());
            assertEquals(View.VISIBLE, layout(NEWSFEEDS + i).getVisibility());
            // A click hides the layout, empties the container and sends exactly one message to the
            // game, as the running count checks.
            ad(NEWSFEEDS + i).performClick();
            assertNotEquals(View.VISIBLE, layout(NEWSFEEDS + i).getVisibility());
            assertEquals(0, container(NEWSFEEDS + i).getChildCount());
            assertEquals(i + 1, sent().size());
        }
        assertEquals("UnitySendMessage GameManager.closeGiftBag()", sent().get(0));
    }

    @Test
    public void rewardCreditsTheTaskReloadsAndButton1Fails() {
        AdView adView = start();
        adView.showAd(AdView.down_ID);
        assertEquals(View.VISIBLE, adView.downView.getVisibility());
        // The stub reports a stimulate success for this click, which the game receives as
        // selectedSuccess while the panel hides.
        ad(DOWN).performClick();
        assertNotEquals(View.VISIBLE, adView.downView.getVisibility());
        assertEquals("UnitySendMessage GameManager.selectedSuccess()", sent().get(0));
        adView.showAd(AdView.down_ID); // shows only if the next one was loaded
        assertEquals(View.VISIBLE, adView.downView.getVisibility());
        // The panel's button1 dismisses it instead, and the game receives selectedFail.
        adView.downView.findViewById(R.id.button1).performClick();
        assertNotEquals(View.VISIBLE, adView.downView.getVisibility());
        assertEquals("UnitySendMessage GameManager.selectedFail()", sent().get(1));
    }

    @Test
    public void destroyRecyclesEachNamedWorker() {
        AdView adView = start();
        adView.showAd(AdView.banner_ID);
        adView.showAd(AdView.interstitial_ID);
        adView.showAd(AdView.float_ID);
        adView.showAd(AdView.down_ID);
        int decorChildren = decor().getChildCount();
        adView.onDestroy(AdView.splash_ID);
        assertEquals(0, container(SPLASH).getChildCount());
        assertEquals(1, container(BANNER).getChildCount());
        // Destroying the activity runs onDestroyAll, which empties the remaining containers and
        // takes the float ad off the decor view.
        controller.destroy();
        for (int index : new int[]{BANNER, INTERSTITIAL, DOWN}) {
            assertEquals(0, container(index).getChildCount());
        }
        assertEquals(decorChildren - 1, decor().getChildCount());
    }

    @Test
    public void failedLoadsCloseTheGiftBagAndCreditTheRewardWithTheAlternative() {
        AdView adView = start();
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, every later stub load fails through onAdFailed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The newsfeed load fails, so its layout stays hidden and the game is told to close the
        // gift bag.
        adView.showAd(AdView.singNiws_ID);
        assertNotEquals(View.VISIBLE, layout(NEWSFEEDS).getVisibility());
        // The reward was loaded in onCreate, before the network went, so this show still succeeds.
        adView.showAd(AdView.down_ID);
        ad(DOWN).performClick(); // the task is done, and loading the next reward fails
        // No reward is ready now, so the panel stays hidden, yet the game is still credited with
        // selectedSuccess and an event is logged.
        adView.showAd(AdView.down_ID);
        assertNotEquals(View.VISIBLE, adView.downView.getVisibility());
        assertEquals(Arrays.asList("UnitySendMessage GameManager.closeGiftBag()", "UnitySendMessage GameManager.selectedSuccess()", "UnitySendMessage GameManager.selectedSuccess()"), sent());
        assertTrue(events().contains("event: 显示插屏"));
    }

    @Test
    public void dismissedRewardIsNotShownAgainUntilTheNextLoad() {
        AdView adView = start();
        adView.showAd(AdView.down_ID);
        // Dismissing the shown reward clears the shared stimulate flag.
        adView.onDestroy(AdView.down_ID);
        assertFalse(AdView.mHasStimulate);
        // The next show logs an event, still credits the task with selectedSuccess and puts an
        // interstitial in its container.
        adView.showAd(AdView.down_ID);
        assertTrue(events().contains("event: 显示激励下载失败"));
        assertEquals("UnitySendMessage GameManager.selectedSuccess()", sent().get(0));
        assertEquals(1, container(INTERSTITIAL).getChildCount());
    }

    @Test
    public void showAdBeforeLoadAdDoesNothing() {
        start();
        AdView fresh = new AdView();
        fresh.init(activity);
        int contentChildren = content().getChildCount();
        int decorChildren = decor().getChildCount();
        // Without loadAd, no id adds a view to the content frame or the decor, or sends a message
        // to the game.
        for (String id : new String[]{AdView.banner_ID, AdView.interstitial_ID, AdView.float_ID, AdView.down_ID, AdView.singNiws_ID, AdView.singNiwsX_ID, AdView.singNiwsD_ID}) {
            fresh.showAd(id);
        }
        assertEquals(contentChildren, content().getChildCount());
        assertEquals(decorChildren, decor().getChildCount());
        assertTrue(sent().isEmpty());
    }
}
