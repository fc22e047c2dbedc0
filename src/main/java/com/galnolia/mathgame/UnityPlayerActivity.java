/*
 * Puts the Unity player view on screen and routes each lifecycle callback of the activity into one
 * InterstitialHelper, built in onCreate, which starts loading ads at once. The helper runs after
 * super when the activity comes forward, and before super when it goes back.
 */
package com.galnolia.mathgame;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The activity Android launches: shows the Unity player and hands its lifecycle on to the
 * interstitial helper, which the game's scripts reach through interstitialHelper.
 */
public class UnityPlayerActivity extends Activity
{
    /**
     * Set only in onCreate, and every later callback uses it without a null check.
     */
    public InterstitialHelper interstitialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));

        // logging stays on while the ad ids are placeholders and a test device is set
        interstitialHelper = new InterstitialHelper(this, true);
        interstitialHelper.loadInterstitialsOnStart();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        interstitialHelper.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        interstitialHelper.onResume();
    }

    @Override
    protected void onPause()
    {
        interstitialHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        interstitialHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        interstitialHelper.onDestroy();
        super.onDestroy();
    }
}
