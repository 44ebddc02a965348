/*
 * Runs as one JUnit test so that Robolectric builds the app from its manifest, and native graphics
 * mode lets Canvas draw real pixels into each bitmap. Each screen gets two seconds of main-looper
 * time before its picture is taken. The loop follows one started intent per screen and ends at the
 * first screen that starts nothing, and it never pauses or finishes earlier screens. Pictures go
 * to target under the working directory, named by the screen's simple name, so a screen reached
 * twice overwrites its file.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, no test: starts the app as Android would, with Robolectric as the
 * host. It installs the manifest's providers, launches the launcher activity, runs the main looper
 * and launches each activity that the last one started, and writes a PNG of every screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        for (ProviderInfo provider : packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by the name in the manifest, as Android creates these
            // before any activity.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // asSubclass throws ClassCastException for a component that is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Started " + screen.getName());
            // Two seconds passes the logo screen's countdown, which LogoScreenTest places between
            // 1.9 and 2.1 s, and also the SDK's 100 ms ad answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target", screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
