/*
 * Checks the interstitial slots that the logo screen preloads and that the home screen's two
 * remote buttons show in turn. The logo screen runs first with the network up, so all three slots
 * fill within the idled second. The network is then cut, so every reload fails and leaves one line
 * under Ad_Manager_LogoScreen, which failedReloads counts. tap clears the log first, so each count
 * belongs to that tap alone.
 */
package cysalin.tvremote.lg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void remoteButtonsShowTheLoadedSlotsInTurnAndReloadAllAfterSlotTwoOrThree() {
        Robolectric.buildActivity(_LogoScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From here on every reload fails, which shows that it was started.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        _MainActivity_New home = Robolectric.buildActivity(_MainActivity_New.class).setup().get();
        Button irButton = home.findViewById(R.id.button_ir);
        Button lgButton = home.findViewById(R.id.button_lg);

        assertEquals(List.of("Showing YOUR_INTERSTITIAL_AD_UNIT_ID_1 on _MainActivity_New"), tap(irButton));
        // Showing slot one starts no reload.
        assertEquals(0, failedReloads());
        assertEquals(List.of("Showing YOUR_INTERSTITIAL_AD_UNIT_ID_2 on _MainActivity_New"), tap(lgButton));
        // After slot two is shown, all three slots reload, and each reload fails.
        assertEquals(3, failedReloads());
        assertEquals(List.of("Showing YOUR_INTERSTITIAL_AD_UNIT_ID_3 on _MainActivity_New"), tap(irButton));
        // Slot three still held its preloaded ad; showing it starts the three reloads again.
        assertEquals(3, failedReloads());
        assertEquals(List.of(), tap(lgButton));
        // Every slot has been shown and every reload failed, so nothing is shown and nothing
        // reloads.
        assertEquals(0, failedReloads());
    }

    private static List<String> tap(Button button) {
        ShadowLog.clear();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowLog.getLogsForTag("MobileAds").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static int failedReloads() {
        return ShadowLog.getLogsForTag("Ad_Manager_LogoScreen").size();
    }
}
