/*
 * Sends Robolectric's log to standard output, starts the activity, shows the banner and the reward
 * panel, then clicks the reward ad so the log ends with the GameManager success message.
 */
package com.jaldanix.tc3;

import android.view.ViewGroup;

import com.jaldanix.tc3.mi.R;
import com.lantatra.ad.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: launches UnityPlayerActivity as Android would, plays the game's part through
 * the activity's AdView and prints the log. Run it with
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.adView.showAd(AdView.banner_ID);
        activity.adView.showAd(AdView.down_ID);
        // The player finishes the download task: a click on the reward ad.
        ViewGroup rewardContainer = activity.adView.downView.findViewById(R.id.container);
        // Child 0 is the stub's ad view; for the download type its click reports both a click and
        // a stimulate success.
        rewardContainer.getChildAt(0).performClick();
    }
}
