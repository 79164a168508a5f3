/*
 * Tests the PrefsStore key-value wrapper after init with the Robolectric application. Reads of
 * absent keys return the caller's default, and each primitive put reads back through its typed
 * getter. Putting null removes a value. Objects go in through put and come back through getObject,
 * and text that cannot be parsed gives the default.
 */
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
        // Each test initialises the store with that test's application before using it.
        PrefsStore.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTypeRoundTripsAndAbsentKeysGiveTheDefault() {
        assertFalse(PrefsStore.getBoolean("b", false));
        assertEquals(7, PrefsStore.getInt("i", 7));
        assertEquals(-1L, PrefsStore.getLong("l", -1L));
        assertEquals("none", PrefsStore.getString("s", "none"));

        PrefsStore.put("b", Boolean.TRUE);
        PrefsStore.put("i", 3);
        // A value past the int range, 1234567890123, shows that longs are kept whole.
        PrefsStore.put("l", 1234567890123L);
        PrefsStore.put("s", "text");
        assertTrue(PrefsStore.getBoolean("b", false));
        assertEquals(3, PrefsStore.getInt("i", 0));
        assertEquals(1234567890123L, PrefsStore.getLong("l", 0L));
        assertEquals("text", PrefsStore.getString("s", ""));

        // Putting null drops the string, so the next read falls back to its default.
        PrefsStore.put("s", null);
        assertEquals("gone", PrefsStore.getString("s", "gone"));
    }

    @Test
    public void objectsAreStoredAsJsonAndBadJsonGivesTheDefault() {
        AppConfigInfo fallback = new AppConfigInfo();
        // The very fallback instance comes back when nothing is stored under the key.
        assertSame(fallback, PrefsStore.getObject("cfg", fallback, AppConfigInfo.class));

        // Stores a whole AppConfigInfo, and its region list survives the round trip.
        PrefsStore.put("cfg", new AppConfigInfo(new UpgradeConfigInfo(), new ChatConfigInfo(), Arrays.asList("310", "311")));
        assertEquals(Arrays.asList("310", "311"),
                PrefsStore.getObject("cfg", fallback, AppConfigInfo.class).getLimitRegion());

        // A String that is not valid JSON, read back as an object, makes getObject return the
        // fallback rather than throw.
        PrefsStore.put("cfg", "{not json");
        assertSame(fallback, PrefsStore.getObject("cfg", fallback, AppConfigInfo.class));
    }
}
