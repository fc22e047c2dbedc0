package com.galnolia.mathgame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.unity3d.player.UnityPlayer;

/**
 * Wraps one AdMob interstitial for the Unity activity and reports ad state back to the Unity
 * object "Komunikacija" through UnitySendMessage.
 */
public class InterstitialHelper
{
    //region Interstitial strings
    public static final String INTERSTITIAL_ON_ENTRY = "Ulaz_u_igru";
    public static final String INTERSTITIAL_ON_HOME_SCREEN = "On_Resume";
    public static final String INTERSTITIAL_ON_RATE_DIALOG = "Na_smrt";
    //endregion
    //region Chartboost
    Boolean skipChartboost = true;
    private boolean odgledaoChartboost = false;
    //endregion
    //region FaceBook
    Boolean skipFaceBook = true;
    //endregion
    //region AdMob
    Boolean skipAdMob = false;
    private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID"; //AppID
    private String AdMobBrojPocetak = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private String AdMobBrojMiniGames = "YOUR_ADMOB_MINIGAMES_UNIT_ID";
    private String SuperSonicBroj = "YOUR_IRONSOURCE_APP_KEY";
    private String mUserId = "Userr";
    //endregion

    //region Ads instances
    private InterstitialAd ad_mob_interstitialAdPocetak;
    //endregion

    /**
     * Activity which uses this helper to present interstitials
     */
    public UnityPlayerActivity activityInstance = null;

    /**
     * Tag used for all logging
     */
    private final String LOG_TAG = "interstitial_helper_log";

    /**
     * Should all logging be enabled
     */
    boolean logEnabled = false;

    /**
     * Preferences key holding the time when the last ad was closed
     */
    private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";

    /**
     * Are we waiting for interstitial to load or present?
     */
    public boolean interstitialShown = false;

    /**
     * Wall-clock milliseconds when the AdMob interstitial last finished loading; it stays 0 until
     * the first onAdLoaded.
     */
    long tloadovanPocetak, tloadovanMinigames;

    /**
     * Minimum time between ads being shown in milliseconds
     */
    private final long MIN_TIME_BETWEEN_ADS = 80000;

    /**
     * Shared preferences which will hold time since app last presented Ad
     */
    SharedPreferences sp;

    /**
     * Constructor
     * @param activity Activity which actually calls this constructor
     * @param enableLogging Enables this helper to write to console
     */
    public InterstitialHelper(UnityPlayerActivity activity, boolean enableLogging)
    {
        logEnabled = enableLogging;
        LogToConsole("----> Interstitial helper initialized");

        activityInstance = activity;

        interstitialShown = false;

        long now = System.currentTimeMillis();
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Seeds the last-ad time 80100 ms in the past, so the first call already sees more than
        // MIN_TIME_BETWEEN_ADS elapsed.
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, now - MIN_TIME_BETWEEN_ADS - 100).apply();
    }

    /**
     * Setting true only stores the flag; clearing it also notifies Unity and stamps the close
     * time.
     */
    public void setInterstitialShown(boolean _interstitialShown)
    {
        interstitialShown = _interstitialShown;

        if(!interstitialShown)
        {
            UnityPlayer.UnitySendMessage("Komunikacija", "Sklonjen", "");
            long now = System.currentTimeMillis();
            sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, now).apply();

        }
    }

    public void onStart()
    {

    }

    public void onStop()
    {

    }

    /**
     * Initializes AdMob and the video ads
     */
    public void loadInterstitialsOnStart()
    {
        loadGoogleAdmobInterstitials();
        InicijalizujVideoReklame();
    }

    public void UcitajMobileCore()
    {

    }

    public void onResume()
    {

    }

    public void onPause()
    {

    }

    //region AdMob
    private void loadGoogleAdmobInterstitials()
    {
        // Loading starts only after SDK initialization completes; until then the ad field is null
        // and CheckInterstitial returns false.
        MobileAds.initialize(activityInstance, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                loadGoogleAdmobInterstitialPocetak();
            }
        });

    }

    private void loadGoogleAdmobInterstitialPocetak() {
        ad_mob_interstitialAdPocetak = new InterstitialAd(activityInstance);
        ad_mob_interstitialAdPocetak.setAdUnitId(AdMobBrojPocetak);
        setListenersForAdMobInterstitialPocetak();
        // Every request is tagged child-directed and registers the test device.
        ad_mob_interstitialAdPocetak.loadAd(new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build());
    }

    private void setListenersForAdMobInterstitialPocetak()
    {
        ad_mob_interstitialAdPocetak.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                LogToConsole("----> Ad mob loaded");
                // The one-hour age check in CallInterstitial reads this timestamp.
                tloadovanPocetak = System.currentTimeMillis();
            }

            @Override
            public void onAdOpened() {
                // While the flag is true, CheckInterstitial and CallInterstitial refuse to show
                // another ad.
                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }

            @Override
            public void onAdClosed()
            {
                // The flag stays true for 500 ms after close, so both checks keep refusing during
                // that window. The runnable is posted to the looper of the thread running
                // onAdClosed.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        setInterstitialShown(false);
                    }
                }, 500);

                LogToConsole("----> Ad mob closed");
                // A shown InterstitialAd cannot be shown again, so a fresh instance is requested
                // right after each close.
                loadGoogleAdmobInterstitialPocetak();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                LogToConsole("----> Ad mob failed to load : " + errorCode);
            }
        });
    }
    //endregion

    /**
     * Do we have interstitial loaded?
     * @param activity Activity which would present interstitial
     * @return true if an interstitial is loaded and can be presented
     */
    public boolean CheckInterstitial(Activity activity)
    {
        // if interstitiall is no being presented and we have activity defined and interstitial loaded, then everything is fine
        if(!interstitialShown && activityInstance != null && activity != null && ad_mob_interstitialAdPocetak != null && ad_mob_interstitialAdPocetak.isLoaded())
            return true;

        return false;
    }

    /**
     * Call interstitial from some specific place and activity
     * @param activity Activity which calls this function
     * @param location Location identifier
     */
    public void CallInterstitial(Activity activity, String location)
    {
        LogToConsole("----> Interstitial helper CallInterstitial called for location " + location);
        // if interstitiall is no being presented and we have activity defined
        if ( !interstitialShown && activityInstance != null && activity != null)
        {
            long now = System.currentTimeMillis();
            // The default matches the constructor's seed, so a missing key reads as 80100 ms ago.
            long timeOfLastAd = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, now - MIN_TIME_BETWEEN_ADS - 100);
            // This difference is only written to the log; whether an ad shows does not depend on
            // it.
            LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + (now - timeOfLastAd));

            // an ad loaded more than an hour ago is not shown
            boolean adMobAdFresh = true;
            // Before any load, tloadovanPocetak is 0, which makes this huge and blocks showing.
            double secondsSinceAdLoadingAdMob = (System.currentTimeMillis() - tloadovanPocetak);
            secondsSinceAdLoadingAdMob/=1000;
            if(secondsSinceAdLoadingAdMob > 60*60)
                adMobAdFresh = false;
            else
                adMobAdFresh = true;

            if(ad_mob_interstitialAdPocetak != null && ad_mob_interstitialAdPocetak.isLoaded() && !skipAdMob && adMobAdFresh)
                ad_mob_interstitialAdPocetak.show();
            else
            {
                // Drops the current instance and starts a new load, so the next call may find a
                // fresh ad.
                loadGoogleAdmobInterstitialPocetak();
                PozoviMopubIliCore();
            }
        }
        // otherwise it can't be presented
        else
        {
            // log on error
            LogToConsole("----> Interstitial helper can't show interstitial");
            if(interstitialShown)
                LogToConsole("----> Interstitial is allready shown");
            else if(activityInstance == null)
                LogToConsole("----> Activity instance for interstitial helper is null");
            else if(activity == null)
                LogToConsole("----> Activity for presenting interstitial helper is null");
        }
    }

    void PozoviMopubIliCore()
    {

    }


    void InicijalizujVideoReklame()
    {

    }

    public void PustiVideoReklame(String location)
    {
        // Always sends the same fixed message to Unity; no video ad is played.
        UnityPlayer.UnitySendMessage("Komunikacija", "Greska_Video", "smrc");
    }

    public void ProveraVideoReklama(String location)
    {
        // Always answers Unity with the same fixed reply.
        UnityPlayer.UnitySendMessage("Komunikacija", "OnlineDaNe", "ne");
    }

    public boolean CheckVideoAds(String location)
    {
        // Video ads are never reported as available.
        return false;
    }

    public void SkloniInterstitial()
    {

    }

    public void onDestroy()
    {
        LogToConsole("----> Interstitial helper onDestroy called");
        // After this, CheckInterstitial returns false and CallInterstitial only logs.
        activityInstance = null;
    }

    /**
     * writes only if logging is enabled
     *
     * @param mess Message to write out to debug
     */
    private void LogToConsole(String mess) {
        if (logEnabled) {
            Log.w(LOG_TAG, mess);
        }
    }

    //region Chartboost

    static final String ChartboostappId = "YOUR_CHARTBOOST_APP_ID";
    static final String ChartboostappSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

    private void loadChartBoostInterstitial() {

    }

    private void setListenersForChartBoost() {

    }
    //endregion
}
