/*
 * Checks the native ad that the home screen places in fl_adplaceholder_ir; its headline is the ad
 * unit id, so it names the unit that filled. The screen tries its units in turn, ir_adv_ad_10
 * first and ir_adv_ad_5 next, moving on after a failure, and it leaves the placeholder empty when
 * all three fail. The SDK judges each request by the network at the moment it is made and answers
 * 100 ms later, so switching the network around setup decides which requests fail.
 */
package cysalin.tvremote.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void placeholderHoldsTheFirstUnitsAdWithAllItsAssets() {
        _MainActivity_New home = Robolectric.buildActivity(_MainActivity_New.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        FrameLayout placeholder = home.findViewById(R.id.fl_adplaceholder_ir);
        // One child, the ad view for the unit that filled.
        assertEquals(1, placeholder.getChildCount());
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        assertEquals(home.getString(R.string.ir_adv_ad_10), ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("An ad from the stand-in ads SDK", ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Open", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon asset always carries a drawable, so the icon is expected to be bound and shown.
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void aFailedUnitFallsBackToTheNext() {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        _MainActivity_New home = Robolectric.buildActivity(_MainActivity_New.class).setup().get();
        // The first request was judged offline during setup. The fallback is requested only when
        // that failure arrives 100 ms into the idle, and by then the network is back.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        NativeAdView adView = (NativeAdView) ((FrameLayout) home.findViewById(R.id.fl_adplaceholder_ir)).getChildAt(0);
        assertEquals(home.getString(R.string.ir_adv_ad_5), ((TextView) adView.getHeadlineView()).getText().toString());
    }

    @Test
    public void whenAllThreeUnitsFailThePlaceholderStaysEmpty() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        _MainActivity_New home = Robolectric.buildActivity(_MainActivity_New.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The network never returns, so every unit fails and no view is added.
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.fl_adplaceholder_ir)).getChildCount());
    }
}
