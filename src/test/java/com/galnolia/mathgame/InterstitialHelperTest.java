/*
 * Runs the real activity under Robolectric and checks the helper only through what it logs under
 * interstitial_helper_log and what reaches Unity. The stub ad SDK posts its loads and closes to
 * the main looper, so each test idles the looper to let them run, and uses idleFor to step through
 * the half-second wait after a close.
 */
package com.galnolia.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
    private static final String ENTRY = InterstitialHelper.INTERSTITIAL_ON_ENTRY;

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    private InterstitialHelper helper;

    @Before
    public void startApp() {
        // setup() runs onCreate, onStart and onResume, so the helper has already asked for an ad;
        // the idle below delivers the stub's posted load.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        helper = activity.interstitialHelper;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long helperLogs(String message) {
        return ShadowLog.getLogsForTag("interstitial_helper_log").stream().filter(l -> l.msg.equals(message)).count();
    }

    private static long unityMessages(String message) {
        return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void startLoadsAnInterstitial() {
        assertTrue(activity.getApplication() instanceof GameAppClass);
        assertTrue(helper.CheckInterstitial(activity));
    }

    @Test
    public void shownAdBlocksOthersUntilHalfASecondAfterClose() {
        helper.CallInterstitial(activity, ENTRY);
        assertEquals(1, helperLogs("----> Ad mob opened"));
        assertFalse(helper.CheckInterstitial(activity));
        // This call is ignored while an ad is on screen, so the opened count stays at 1.
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_HOME_SCREEN);

        idle();
        assertEquals(1, helperLogs("----> Ad mob closed"));
        assertFalse(helper.CheckInterstitial(activity));
        // Within 500 ms of the close, this call shows nothing and sends nothing to Unity.
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_RATE_DIALOG);
        assertEquals(0, unityMessages("Komunikacija Sklonjen "));

        // Only once the full 500 ms has passed does the message reach Unity and an ad become
        // available again, and still no second ad has opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, helperLogs("----> Ad mob opened"));
        assertEquals(1, unityMessages("Komunikacija Sklonjen "));
        assertTrue(helper.CheckInterstitial(activity));
    }

    @Test
    public void noActivityShowsNothing() {
        helper.CallInterstitial(null, ENTRY);
        // After destroy, the helper must report no ad and show nothing.
        controller.pause().stop().destroy();
        assertFalse(helper.CheckInterstitial(activity));
        helper.CallInterstitial(activity, ENTRY);
        assertEquals(0, helperLogs("----> Ad mob opened"));
    }

    @Test
    public void adOlderThanAnHourIsReplaced() {
        // This sets the load time to an hour and one second ago; the call is expected to skip
        // showing and request a fresh ad, so two loads are logged in all.
        helper.tloadovanPocetak = System.currentTimeMillis() - 60 * 60 * 1000 - 1000;
        helper.CallInterstitial(activity, ENTRY);
        assertFalse(helper.CheckInterstitial(activity));
        idle();
        assertEquals(0, helperLogs("----> Ad mob opened"));
        assertEquals(2, helperLogs("----> Ad mob loaded"));
        assertTrue(helper.CheckInterstitial(activity));
    }

    @Test
    public void videoAdsAreNeverAvailable() {
        helper.PustiVideoReklame(ENTRY);
        helper.ProveraVideoReklama(ENTRY);
        assertEquals(1, unityMessages("Komunikacija Greska_Video smrc"));
        assertEquals(1, unityMessages("Komunikacija OnlineDaNe ne"));
        assertFalse(helper.CheckVideoAds(ENTRY));
    }
}
