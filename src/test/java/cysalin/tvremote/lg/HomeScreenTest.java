/*
 * Clicks the home screen's buttons and checks the intent each click starts, which of rate-us and
 * share each resume shows, and what back does. JUnit makes a new instance for each test, so the
 * field initializers give every test a freshly set-up home screen. tap returns the intent that the
 * shadow recorded as started, or null when the click started nothing.
 */
package cysalin.tvremote.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import cysalin.tvremote.lg.wifiremote.WifiTv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final ActivityController<_MainActivity_New> controller =
            Robolectric.buildActivity(_MainActivity_New.class).setup();
    private final _MainActivity_New home = controller.get();

    @Test
    public void remoteButtonsOpenTheirScreens() {
        assertEquals(_LG_TV.class.getName(), tap(R.id.button_ir).getComponent().getClassName());
        assertEquals(WifiTv.class.getName(), tap(R.id.button_lg).getComponent().getClassName());
    }

    @Test
    public void linkButtonsOpenTheStoreAndShareTheApp() {
        // The rate and share buttons both use this web page; only more apps uses the market
        // scheme.
        String storePage = "https://play.google.com/store/apps/details?id=com.example.tvremote";
        Intent moreApps = tap(R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("market://search?q=pub:Example+Publisher", moreApps.getDataString());
        Intent rateUs = tap(R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, rateUs.getAction());
        assertEquals(storePage, rateUs.getDataString());
        Intent share = tap(R.id.share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("The Top LG TV Remote App: " + storePage, share.getStringExtra(Intent.EXTRA_TEXT));

        // With no app store to take the market link, the tap does not crash the app.
        shadowOf(home.getApplication()).checkActivities(true);
        assertNull(tap(R.id.more_apps));
    }

    @Test
    public void eachResumeShowsRateUsWhenRatedOrWithAnIrEmitterElseShare() {
        // A fresh install has no saved rating, and Robolectric's device reports no consumer IR
        // emitter, so share shows.
        assertRateUsShown(false);

        // A stored 1 under smart_rate_us_id counts as rated; commit writes at once, before the
        // resume reads it.
        home.getSharedPreferences("smart_rate_us", Context.MODE_PRIVATE).edit().putInt("smart_rate_us_id", 1).commit();
        // The choice is made on each resume, so pausing and resuming applies the new state.
        controller.pause().resume();
        assertRateUsShown(true);

        // Clearing the rating leaves the IR feature as the only reason to show rate-us.
        home.getSharedPreferences("smart_rate_us", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
        controller.pause().resume();
        assertRateUsShown(true);
    }

    @Test
    public void backSetsFromBackPressAndFinishesUntilANewLogoScreenClearsIt() {
        home.onBackPressed();
        // The flag is static, so it outlives this finishing screen until a logo screen resets it.
        assertTrue(_MainActivity_New.fromBackPress);
        assertTrue(home.isFinishing());

        Robolectric.buildActivity(_LogoScreen.class).setup();
        assertFalse(_MainActivity_New.fromBackPress);
    }

    private Intent tap(int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The two buttons always take opposite states.
     */
    private void assertRateUsShown(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, home.findViewById(R.id.rate_us).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, home.findViewById(R.id.share_app).getVisibility());
    }
}
