/*
 * Moves the whole process between foreground and background and reads back the lines that the app
 * open ad manager and the ads SDK log under their tags. foreground starts one screen and runs the
 * main looper for a second. That second covers the SDK's 100 ms answer to a load and the start
 * that ProcessLifecycleOwner reports. background tears down every started screen and runs the
 * looper past the 700 ms stop delay. Only foreground clears the log, so each assertion sees just
 * what that foregrounding and its ad traffic wrote.
 */
package cysalin.tvremote.lg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    /**
     * What the manager logs when a foregrounding finds no loaded ad; in these tests a load follows
     * it.
     */
    private static final String NOT_READY = "The app open ad is not ready yet.";
    private static final String LOADED = "onAdLoaded.";
    /**
     * Every screen not yet torn down, oldest first: foreground appends to it, and background stops
     * them all and empties it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void installProcessLifecycle() {
        // Android creates the manifest's providers before the Application; Robolectric doesn't.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @After
    public void leaveTheProcessInTheBackground() {
        // ProcessLifecycleOwner outlives the test: this test's app stops observing it, and it
        // sees the app in the background again.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenAdsClass) RuntimeEnvironment.getApplication());
        background();
    }

    @Test
    public void firstForegroundingLoadsAndTheNextShowsTheAdOnTheCurrentActivity() {
        // Nothing is loaded yet, so the manager reports that and loads, and the SDK fills 100 ms
        // later, within the idled second.
        foreground(_LogoScreen.class);
        assertEquals(List.of(NOT_READY, LOADED), managerLog());

        background();
        // The second foregrounding shows the ad loaded before on the screen now running. The SDK
        // dismisses it on the next looper turn, and the manager then loads a fresh one.
        foreground(_LG_TV.class);
        assertEquals(List.of("Will show ad.", "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.", LOADED),
                managerLog());
        assertEquals(List.of("Showing YOUR_APP_OPEN_AD_UNIT_ID on _LG_TV"), log("MobileAds"));
    }

    @Test
    public void backOnTheHomeScreenHoldsTheAdBackUntilTheLogoScreenRuns() {
        foreground(_LogoScreen.class);
        started.add(Robolectric.buildActivity(_MainActivity_New.class).setup());
        ((_MainActivity_New) started.get(1).get()).onBackPressed();
        background();

        foreground(_LG_TV.class);
        // The manager logs nothing, not even the not-ready line, while the back press holds the ad
        // back.
        assertEquals(List.of(), managerLog());

        background();
        foreground(_LogoScreen.class);
        // A new logo screen lifts the hold, and the ad loaded at the first foregrounding is shown.
        assertEquals("Will show ad.", managerLog().get(0));
    }

    @Test
    public void failedLoadIsTriedAgainOnTheNextForegrounding() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored before the second foregrounding.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        foreground(_LogoScreen.class);
        // With no network the SDK answers with a failure that names the unit.
        assertEquals(List.of(NOT_READY, "onAdFailedToLoad: No network connection for YOUR_APP_OPEN_AD_UNIT_ID"),
                managerLog());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        background();
        foreground(_LG_TV.class);
        // The failed load left no ad, so this foregrounding reports none again and loads afresh,
        // this time with success.
        assertEquals(List.of(NOT_READY, LOADED), managerLog());
    }

    private void foreground(Class<? extends Activity> screen) {
        ShadowLog.clear();
        started.add(Robolectric.buildActivity(screen).setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Stops every activity; ProcessLifecycleOwner reports the stop 700 ms later. */
    private void background() {
        for (ActivityController<?> activity : started) {
            activity.pause().stop().destroy();
        }
        started.clear();
        // One second passes the 700 ms after which ProcessLifecycleOwner reports the stop, so the
        // next foreground call is a fresh move to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> managerLog() {
        return log("AppOpenAdManager");
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
