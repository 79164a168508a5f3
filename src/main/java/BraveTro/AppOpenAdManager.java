/*
 * Tells a listener when the app comes to the foreground and when it goes to the background, using
 * a count of started activities across the whole application. A static flag records whether the
 * most recently started activity was an ad activity. When the app leaves for the background from
 * an ad screen and the session state allows it, the session's ad info is reported as having left
 * the app, before onBackground fires. register must run before any of this happens.
 */
package BraveTro;

import ZaltaLio.AdSessionState;
import ZalvaRix.ShownAdInfo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdActivity;

public class AppOpenAdManager {
    /**
     * Written only in onActivityStarted, and read by canShowAd once the last activity has stopped.
     */
    private static boolean showingAd = false;
    private static ForegroundListener listener;

    public static void register(Application application, ForegroundListener listener) {
        AppOpenAdManager.listener = listener;
        // The listener is stored before registration, so a start delivered straight after
        // registering already finds it.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                // Goes up on each start and down on each stop. The next activity starts before the
                // previous one stops, so a screen change goes 1, 2, 1, and only leaving the app
                // reaches 0.
                private int startedCount = 0;

                @Override
                public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // The pre-increment means only the change from 0 to 1 counts as coming to the
                    // foreground.
                    if (++startedCount == 1 && listener != null) {
                        listener.onForeground(activity);
                    }
                    // Remember whether the most recently started activity is an ad activity.
                    if (activity instanceof AdActivity) {
                        showingAd = true;
                    } else {
                        showingAd = false;
                    }
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    // Zero means none of the app's activities is visible, so the ad report and
                    // onBackground fire once for each trip to the background.
                    if (--startedCount == 0) {
                        if (canShowAd()) {
                            ShownAdInfo paramsHolder = AdSessionState.getSessionData();
                            // Runs after canShowAd has already read resumePending, so this call
                            // cannot change the check that led here.
                            AdSessionState.markResumePending();
                            // Skipped when getListener() returns null. Otherwise the
                            // call gets the holder's three values and 0.
                            if (AdSessionState.getListener() != null) {
                                AdSessionState.getListener().onAdLeftApp(paramsHolder.getRequestId(),
                                        paramsHolder.getPlacement(), paramsHolder.getUnitId(), 0);
                            }
                        }
                        if (listener != null) {
                            listener.onBackground();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(
                        @NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            };

    /**
     * Returns true only when isBackgroundTracked() returns true, the last started activity was an
     * AdActivity, and resumePending is false.
     */
    private static boolean canShowAd() {
        if (!AdSessionState.isBackgroundTracked()) {
            return false;
        }

        if (!showingAd) {
            return false;
        }

        return !AdSessionState.resumePending;
    }

    public interface ForegroundListener {

        void onForeground(Activity activity);

        void onBackground();
    }
}
