/*
 * Checks when the logo screen hands over to the home screen on Robolectric's paused main looper,
 * where time moves only as the test idles it. The countdown ends between 1.9 and 2.1 seconds. A
 * tap on to_main_screen hands over at once, and the countdown it leaves pending must not start a
 * second home screen.
 */
package cysalin.tvremote.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoScreenTest {

    @Test
    public void opensTheHomeScreenAfterItsCountdown() {
        _LogoScreen logo = Robolectric.buildActivity(_LogoScreen.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(logo).getNextStartedActivity());
        assertFalse(logo.isFinishing());

        // Idle time adds up: the looper now stands at 2.1 s, which is past the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(logo).getNextStartedActivity();
        assertEquals(_MainActivity_New.class.getName(), started.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void tappingToMainScreenOpensTheHomeScreenAtOnceAndOnlyOnce() {
        _LogoScreen logo = Robolectric.buildActivity(_LogoScreen.class).setup().get();

        logo.findViewById(R.id.to_main_screen).performClick();
        assertEquals(_MainActivity_New.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());

        // This is past the countdown's end, so a second start would be recorded here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(logo).getNextStartedActivity());
    }
}
