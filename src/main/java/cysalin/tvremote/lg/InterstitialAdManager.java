/*
 * Holds up to three loaded interstitial ads, one per ad unit, in a static array whose indexes line
 * up with adUnitIds and adSlotIds. getInstance must run before loadAds or showAd, because only the
 * private constructor allocates that array. loadAds requests every unit at once, and each success
 * fills its own index. showAd shows the first filled slot in the order 1, 2, 3, empties it, and
 * reloads all units when the slot shown was 2 or 3.
 */
package cysalin.tvremote.lg;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {

    private static InterstitialAdManager instance;

    private static final String[] adUnitIds = new String[] {
            "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
            "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
            "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
    };

    /**
     * Slot id at index i belongs to adUnitIds[i]. Lookups go from slot id to index through these
     * arrays.
     */
    private static final int[] adSlotIds = new int[] {
            1,
            2,
            3
    };

    private static InterstitialAd[] interstitialAds;

    public static void loadAds(Activity pActivity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        for (int i = 0; i < adUnitIds.length; i++) {
            // Captures the loop index, because the callback runs later, after the loop has
            // finished.
            final int slotIndex = i;
            InterstitialAd.load(pActivity, adUnitIds[i], adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    storeAd(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("Ad_Manager_LogoScreen", "Ad failed to load: " + loadAdError.c());
                }

                public void storeAd(InterstitialAd ad) {
                    // A later successful load for the same index overwrites whatever ad was there.
                    interstitialAds[slotIndex] = ad;
                }
            });
        }
    }

    /**
     * Returns null when the slot id is unknown or its ad has not loaded or was already used.
     */
    private static InterstitialAd getLoadedAd(int pSlotId) {
        for (int i = 0; i < adSlotIds.length; i++) {
            if (adSlotIds[i] == pSlotId) {
                if (interstitialAds[i] != null) {
                    return interstitialAds[i];
                }
            }
        }

        return null;
    }

    private static int indexOfAdSlot(int pSlotId) {
        for (int i = 0; i < adSlotIds.length; i++) {
            if (adSlotIds[i] == pSlotId) {
                return i;
            }
        }

        // Returns -1 for an unknown id. showAd passes only ids taken from adSlotIds, so it always
        // gets a real index.
        return -1;
    }

    private InterstitialAdManager() {

        interstitialAds = new InterstitialAd[adUnitIds.length];
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public static void showAd(Activity pContext) {
        for (int i = 0; i < adSlotIds.length; i++) {
            int adSlotId = adSlotIds[i];
            InterstitialAd ad = getLoadedAd(adSlotId);
            if (ad != null) {
                ad.show(pContext);
                // Emptying the slot right after show keeps the same ad from being shown twice.
                interstitialAds[indexOfAdSlot(adSlotId)] = null;

                // Example: slot 1 is empty and slot 2 is loaded. Slot 2 is shown and cleared, then
                // all three units are requested again, which also replaces slot 3 if its new load
                // succeeds. Showing slot 1 triggers no reload.
                if (adSlotId == 2 || adSlotId == 3) {
                    loadAds(pContext);
                }

                break;
            }
        }
    }

}
