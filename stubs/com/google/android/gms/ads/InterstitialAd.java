// Stand-in for the AdMob SDK (not served here): every request is filled on the main looper, and a
// shown ad is dismissed on the main looper, as a user would; no network, no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    /**
     * The id is ignored, and loads succeed whatever it is, unlike the SDK.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Every load succeeds on the next main-looper turn, and none ever fails, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * With no loaded ad this silently does nothing. Otherwise onAdOpened fires at once and
     * onAdClosed is posted, so the ad closes on its own, with no user involved.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
