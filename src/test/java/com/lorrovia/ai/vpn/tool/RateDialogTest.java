/*
 * Opens the rating dialog through AppNavigator's menu action on an AboutActivity and checks each
 * star choice. Five stars start the store page intent and close the dialog; three stars only close
 * it. Both save UsageKeys.HAS_RATED as true in PrefsStore.
 */
package com.lorrovia.ai.vpn.tool;

import android.content.Intent;
import android.os.Looper;

import com.atomvpn.android.R;
import com.lorrovia.ai.vpn.common.more.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import LanvaVio.AppNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private AboutActivity host;

    @Before
    public void setUp() {
        MacroclimateImpossibility.PrefsStore.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** Opens the dialog as the drawer's "Rate us" does, and taps a star. */
    private RateDialogFragment rate(int star) {
        AppNavigator.handleMenuAction(3, host);
        shadowOf(Looper.getMainLooper()).idle();
        RateDialogFragment dialog = (RateDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(RateDialogFragment.class.getSimpleName());
        dialog.getView().findViewById(star).performClick();
        // 600 ms of virtual time let the delayed work after a star tap run, such as closing the
        // dialog and starting the store page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return dialog;
    }

    /**
     * Reads HAS_RATED with false as the default, so true can only come from the dialog having
     * saved it.
     */
    private static boolean rated() {
        return MacroclimateImpossibility.PrefsStore.getBoolean(
                JaboticabaTachyphrenia.UsageKeys.HAS_RATED, false);
    }

    @Test
    public void rateUsShowsTheDialogWhoseFiveStarsOpenTheStorePageAndKeepTheRatedFlag() {
        RateDialogFragment dialog = rate(R.id.five_call_result_imageView);
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.atomvpn.android", store.getDataString());
        assertTrue(rated());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void threeStarsOnlyCloseTheDialog() {
        RateDialogFragment dialog = rate(R.id.three_call_result_imageView);
        // Three stars must start nothing, yet still mark the app as rated.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(rated());
        assertFalse(dialog.isAdded());
    }
}
