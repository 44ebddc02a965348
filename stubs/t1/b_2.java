// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package t1;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options; a_2 builds them. The stand-in's ads have no video and no choices icon, so they change nothing. */
public class b_2 {
    public static class a_2 {
        public a_2 h(VideoOptions videoOptions) {
            return this;
        }

        public a_2 d(int value) {
            return this;
        }

        public a_2 f(boolean value) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
