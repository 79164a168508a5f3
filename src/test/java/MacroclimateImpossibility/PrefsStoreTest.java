package MacroclimateImpossibility;

import com.lorrovia.ai.vpn.common.bean.AppConfigInfo;
import com.lorrovia.ai.vpn.common.bean.ChatConfigInfo;
import com.lorrovia.ai.vpn.common.bean.UpgradeConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Before
    public void setUp() {
        SavorousDisembowelling_2.RecidivistMicrobes(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTypeRoundTripsAndAbsentKeysGiveTheDefault() {
        assertFalse(SavorousDisembowelling_2.SavorousDisembowelling("b", false));
        assertEquals(7, SavorousDisembowelling_2.DoerAuguration("i", 7));
        assertEquals(-1L, SavorousDisembowelling_2.AneurinePandy("l", -1L));
        assertEquals("none", SavorousDisembowelling_2.JivaranFlywheels("s", "none"));

        SavorousDisembowelling_2.VealiestReachieve("b", Boolean.TRUE);
        SavorousDisembowelling_2.VealiestReachieve("i", 3);
        SavorousDisembowelling_2.VealiestReachieve("l", 1234567890123L);
        SavorousDisembowelling_2.VealiestReachieve("s", "text");
        assertTrue(SavorousDisembowelling_2.SavorousDisembowelling("b", false));
        assertEquals(3, SavorousDisembowelling_2.DoerAuguration("i", 0));
        assertEquals(1234567890123L, SavorousDisembowelling_2.AneurinePandy("l", 0L));
        assertEquals("text", SavorousDisembowelling_2.JivaranFlywheels("s", ""));

        SavorousDisembowelling_2.VealiestReachieve("s", null);
        assertEquals("gone", SavorousDisembowelling_2.JivaranFlywheels("s", "gone"));
    }

    @Test
    public void objectsAreStoredAsJsonAndBadJsonGivesTheDefault() {
        AppConfigInfo fallback = new AppConfigInfo();
        assertSame(fallback, SavorousDisembowelling_2.BraidedProofs("cfg", fallback, AppConfigInfo.class));

        SavorousDisembowelling_2.VealiestReachieve("cfg", new AppConfigInfo(new UpgradeConfigInfo(), new ChatConfigInfo(), Arrays.asList("310", "311")));
        assertEquals(Arrays.asList("310", "311"),
                SavorousDisembowelling_2.BraidedProofs("cfg", fallback, AppConfigInfo.class).getLimitRegion());

        SavorousDisembowelling_2.VealiestReachieve("cfg", "{not json");
        assertSame(fallback, SavorousDisembowelling_2.BraidedProofs("cfg", fallback, AppConfigInfo.class));
    }
}
