/*
 * Shows an app open ad each time the whole app comes to the foreground. This Application subclass
 * registers itself for activity callbacks, which record the activity now in front, and for process
 * lifecycle events, whose ON_START handler asks the nested manager to show over that activity. The
 * manager keeps at most one ad at a time and treats it as usable for four hours after loading.
 * After the ad is dismissed or fails to show, the manager clears it and starts the next load. So
 * the first foreground event usually only starts a load, and later ones show the ad.
 */
package cysalin.tvremote.lg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

public class AppOpenAdsClass extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Created by initializeAds during onCreate. onActivityStarted and onMoveToForeground both
     * dereference it.
     */
    private AppOpenAdManager adManager;
    /**
     * The activity the ad is shown over. It is null until the first onActivityStarted.
     */
    private Activity currentActivity;

    private void initializeAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // You may choose to do some other work here.
            }
        });
        MobileAds.b(true);
        // Subscribes to process-wide lifecycle events. The generated adapter turns ON_START into a
        // call to onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }

    /**
     * ProcessLifecycleObserver methods for showing the app open ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // The main screen sets this flag when the user backs out, and the logo screen clears it.
        // While it is true, returning to the app shows no app open ad.
        if (!_MainActivity_New.fromBackPress) {
            // When no fresh ad is cached, this call only starts a load, and the ad appears on a
            // later foreground event.
            adManager.showAdIfAvailable(currentActivity);
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        // Activities that start while an ad is on screen, such as the ad's own, are not recorded.
        // This keeps the next show aimed at an app activity.
        if (!adManager.isShowing) {
            currentActivity = activity;
        }
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Callbacks are registered before initializeAds creates adManager. This is safe only
        // because no activity starts before Application.onCreate returns.
        registerActivityLifecycleCallbacks(this);
        initializeAds();
    }

    /**
     * Runs once per showAd call that gets past the "already showing" check: after dismissal, after
     * a failed show, or at once when no ad is ready.
     */
    public interface ShowCallback {
        public void onComplete();
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private static class AppOpenAdManager {
        /**
         * Static, so it is shared by every manager, and each loadAd call replaces it.
         */
        private static AdRequest request;
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        /**
         * Read by the outer class in onActivityStarted. It is true from just before show until
         * dismissal or failure.
         */
        private boolean isShowing = false;
        /**
         * Milliseconds since the epoch when the cached ad arrived. It stays 0 until the first
         * load, which is harmless because appOpenAd is null then.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        private boolean isAdAvailable() {
            // An ad counts as available only if one is held and it loaded less than 4 hours ago.
            return appOpenAd != null && isLoadFresh(4);
        }

        private void loadAd(Context context) {
            // Prevents duplicate requests while one is in flight, and prevents replacing a
            // still-fresh ad.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, "YOUR_APP_OPEN_AD_UNIT_ID",
                    request,
                    1,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            storeAd(ad);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag lets the next foreground event try again.
                            isLoading = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.c());
                        }

                        public void storeAd(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // Stamps the load time so isLoadFresh can later expire this ad.
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                    });
        }

        private void showAdIfAvailable(@NonNull final Activity activity) {
            showAd(
                    activity,
                    new ShowCallback() {
                        @Override
                        public void onComplete() {
                        }
                    });
        }

        private void showAd(
                @NonNull final Activity activity, @NonNull final ShowCallback callback) {
            // Returns without running the callback, so a second show request while an ad is up is
            // simply dropped.
            if (isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The callback runs before the load starts, so the caller never waits on the
                // network.
                callback.onComplete();
                loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is installed before show so that dismissal or failure always clears the
            // ad and triggers a reload.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the reference makes isAdAvailable false, so a spent ad is
                            // never shown twice.
                            appOpenAd = null;
                            isShowing = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowing = false;
                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.c());
                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so that onActivityStarted for the ad's screen sees it.
            isShowing = true;
            appOpenAd.show(activity);
        }

        private boolean isLoadFresh(long numHours) {
            // Example with numHours 4: the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded at
            // time T is fresh at T+3h59m but not at exactly T+4h, because the comparison is
            // strict.
            return (new Date()).getTime() - this.loadTime < numHours * 3600000L;
        }

    }
}
