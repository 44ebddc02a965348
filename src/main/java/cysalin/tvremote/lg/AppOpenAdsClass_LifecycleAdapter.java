/*
 * Passes process lifecycle events to AppOpenAdsClass, where only ON_START is acted on, by calling
 * onMoveToForeground.
 */
package cysalin.tvremote.lg;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdsClass_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenAdsClass owner;

    AppOpenAdsClass_LifecycleAdapter(AppOpenAdsClass owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The ON_ANY pass is ignored because the owner has no handler for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is supplied, the method runs only if the logger approves the call.
            // Without a logger it always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                owner.onMoveToForeground();
            }
        }
    }
}
