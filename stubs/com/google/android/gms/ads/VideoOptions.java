// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /** The stand-in's ads have no video, so this changes nothing. */
        public Builder b(boolean value) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
