/*
 * Drives the helper through all three locations in turn and then through both video calls,
 * printing the results instead of asserting them, so a person can read the order of log lines and
 * Unity messages.
 */
package com.galnolia.mathgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host's part in place of the game's Unity scripts: launches the activity as Android
 * does and uses its interstitialHelper at each location, printing the helper's log and every
 * message that Unity receives. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playThroughEachLocation() {
        // Sends every Log call, Unity messages included, to standard output.
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        InterstitialHelper helper = activity.interstitialHelper;
        // Lets the first load finish, so the first CheckInterstitial can be true.
        shadowOf(Looper.getMainLooper()).idle();

        for (String location : new String[] {InterstitialHelper.INTERSTITIAL_ON_ENTRY,
                InterstitialHelper.INTERSTITIAL_ON_HOME_SCREEN, InterstitialHelper.INTERSTITIAL_ON_RATE_DIALOG}) {
            System.out.println("CheckInterstitial: " + helper.CheckInterstitial(activity));
            helper.CallInterstitial(activity, location);
            // 600 ms covers the stub's posted close plus the 500 ms gap the test checks, so the
            // next location can show again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        System.out.println("CheckVideoAds: " + helper.CheckVideoAds(InterstitialHelper.INTERSTITIAL_ON_ENTRY));
        helper.ProveraVideoReklama(InterstitialHelper.INTERSTITIAL_ON_ENTRY);
        helper.PustiVideoReklame(InterstitialHelper.INTERSTITIAL_ON_ENTRY);
        // Runs the helper's onPause, onStop and onDestroy in that order.
        controller.pause().stop().destroy();
    }
}
