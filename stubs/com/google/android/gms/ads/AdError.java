// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package com.google.android.gms.ads;

public class AdError {
    /**
     * This holds only a message, while the SDK's errors also carry a code and a domain.
     */
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** What went wrong. */
    public String c() {
        return message;
    }
}
