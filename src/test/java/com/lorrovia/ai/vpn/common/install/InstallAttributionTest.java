package com.lorrovia.ai.vpn.common.install;

import MacroclimateImpossibility.PrefKeys;
import MacroclimateImpossibility.SavorousDisembowelling_2;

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
        SavorousDisembowelling_2.RecidivistMicrobes(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withNoStoreToAnswerTheInstallIsOrganicFromSourceOriginal() throws Exception {
        handler.checkReferrerInstall(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && SavorousDisembowelling_2.JivaranFlywheels(PrefKeys.source, "").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("original", SavorousDisembowelling_2.JivaranFlywheels(PrefKeys.source, ""));
        assertEquals("original", handler.getReferrerSource());
        assertTrue(handler.isOrganicInstall());
    }

    @Test
    public void aStoredAdSourceIsReadBackWithoutAskingAgainAndIsNotOrganic() {
        SavorousDisembowelling_2.VealiestReachieve(PrefKeys.source, "google ads");
        SavorousDisembowelling_2.VealiestReachieve(PrefKeys.referrerUrl, "utm_source=google&gclid=abc");
        handler.checkReferrerInstall(RuntimeEnvironment.getApplication());
        assertEquals("google ads", handler.getReferrerSource());
        assertFalse(handler.isOrganicInstall());
    }
}
