/*
 * Checks how UTools reads the cached config and the ad decisions built on it: canShowAD needs
 * is_show 1 and a user who is not VIP, and adProbability passes on 11 and fails on 0.
 */
package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UToolsTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void awaitStartFetch() throws Exception {
        // The app fetches its config at start, and waiting for that fetch keeps it from
        // overwriting a config the test saves.
        TestConfig.awaitFetched(app);
    }

    @Test
    public void configValuesComeFromTheCachedConfig() {
        UTools.saveConfig(app, null);
        // With no cached config a key reads as an empty string; with a config that lacks the key,
        // it reads as null.
        assertEquals("", UTools.Config2Str(app, "is_show"));
        UTools.saveConfig(app, "{\"is_show\":\"1\"}");
        assertEquals("1", UTools.Config2Str(app, "is_show"));
        assertNull(UTools.Config2Str(app, "ad_probability"));
    }

    @Test
    public void adsShowWithIsShowOneForUsersWhoAreNotVip() throws Exception {
        UTools.saveConfig(app, "{\"is_show\":\"0\"}");
        assertFalse(UTools.canShowAD(app));
        UTools.saveConfig(app, "{\"is_show\":\"1\"}");
        assertTrue(UTools.canShowAD(app));

        // vip_date is in seconds: a date one minute past is not VIP, one an hour ahead is, and -1
        // counts as VIP.
        long now = System.currentTimeMillis() / 1000;
        Bridge.userdata("{\"vip_date\":" + (now - 60) + "}");
        assertFalse(UTools.isVIP(app));
        assertTrue(UTools.canShowAD(app));

        Bridge.userdata("{\"vip_date\":" + (now + 3600) + "}");
        assertTrue(UTools.isVIP(app));
        assertFalse(UTools.canShowAD(app));

        Bridge.userdata("{\"vip_date\":-1}");
        assertTrue(UTools.isVIP(app));
        assertFalse(UTools.canShowAD(app));
    }

    @Test
    public void adProbabilityElevenAlwaysPassesAndZeroNever() {
        // Fifty rounds, so a value that passed only some of the time would be caught.
        for (int i = 0; i < 50; i++) {
            UTools.saveConfig(app, "{\"ad_probability\":\"11\"}");
            assertTrue(UTools.adProbability(app));
            UTools.saveConfig(app, "{\"ad_probability\":\"0\"}");
            assertFalse(UTools.adProbability(app));
        }
    }
}
