// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports on the next looper turn with an empty status, while the SDK first sets up its
        // adapters.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** The stand-in plays no sound, so this changes nothing. */
    public static void b(boolean value) {
    }

    /**
     * Answers an ad request on the main thread after a network round trip of 100 ms: it fills
     * when the device had a connected network at the request, else it fails.
     */
    public static void answer(Context context, String adUnitId, Runnable fill, Consumer<LoadAdError> fail) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        Handler main = new Handler(Looper.getMainLooper());
        // Only connectivity decides, and a connected network always fills, while the SDK can also
        // answer with no fill.
        if (network != null && network.isConnected()) {
            main.postDelayed(fill, 100);
        } else {
            LoadAdError error = new LoadAdError("No network connection for " + adUnitId);
            main.postDelayed(() -> fail.accept(error), 100);
        }
    }
}
