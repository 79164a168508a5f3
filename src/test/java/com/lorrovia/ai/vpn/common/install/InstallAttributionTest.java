/*
 * Checks how InstallAttributionHandler.INSTANCE settles the install source. With nothing stored
 * and no store reply, it falls back to source original and counts as organic. A source already
 * saved in PrefsStore is read back as it is and counts as not organic.
 */
package com.lorrovia.ai.vpn.common.install;

import MacroclimateImpossibility.PrefKeys;
import MacroclimateImpossibility.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InstallAttributionTest {
    private final InstallAttributionHandler handler = InstallAttributionHandler.INSTANCE;

    @Before
    public void setUp() {
        PrefsStore.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withNoStoreToAnswerTheInstallIsOrganicFromSourceOriginal() throws Exception {
        handler.checkReferrerInstall(RuntimeEnvironment.getApplication());
        // The first check completes later than the call returns, so the test polls the saved
        // source every 10 ms for up to about 5 s.
        for (int i = 0; i < 500 && PrefsStore.getString(PrefKeys.source, "").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("original", PrefsStore.getString(PrefKeys.source, ""));
        assertEquals("original", handler.getReferrerSource());
        assertTrue(handler.isOrganicInstall());
    }

    @Test
    public void aStoredAdSourceIsReadBackWithoutAskingAgainAndIsNotOrganic() {
        PrefsStore.put(PrefKeys.source, "google ads");
        PrefsStore.put(PrefKeys.referrerUrl, "utm_source=google&gclid=abc");
        // The assertions run straight after this call with no waiting, so the stored source and
        // referrer must be used synchronously.
        handler.checkReferrerInstall(RuntimeEnvironment.getApplication());
        assertEquals("google ads", handler.getReferrerSource());
        assertFalse(handler.isOrganicInstall());
    }
}
