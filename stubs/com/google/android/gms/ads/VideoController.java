// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package com.google.android.gms.ads;

/** The stand-in's ads have no video. */
public class VideoController {
    /** Whether the ad has video. */
    public boolean a() {
        return false;
    }

    /** Without video there are no video events to report. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
