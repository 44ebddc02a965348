// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A filled native ad: its ad unit id as headline, a body, a call to action and a plain icon. */
public class NativeAd {
    private final String adUnitId;
    private final Image icon = new Image(new ColorDrawable(0xFF1E88E5));
    private final MediaContent mediaContent = new MediaContent();

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The headline. */
    public String c() {
        return adUnitId;
    }

    /** The body. */
    public String a() {
        return "An ad from the stand-in ads SDK";
    }

    /** The call to action. */
    public String b() {
        return "Open";
    }

    /**
     * Like the body and the call to action, the icon is never null, while the SDK gives null for
     * an asset the ad lacks.
     */
    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
