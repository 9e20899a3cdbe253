/*
 * Checks when the app's start fetches its remote config by pointing the hyfy.configUrl property at
 * a MockWebServer and running App.onCreate again. setUp first waits for the fetch begun by the
 * test application's own start, queues a single response, and only then redirects the property;
 * tearDown puts the old value back. The recorder therefore answers at most one request per test,
 * and it records what the start posted and whether it posted at all.
 */
package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Seconds in a day, matching loadTime, which the tests build from currentTimeMillis divided by
     * 1000.
     */
    private static final long DAY = 86400;
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final MockWebServer recorder = new MockWebServer();
    private String standIn;

    @Before
    public void setUp() throws Exception {
        TestConfig.awaitFetched(app);
        recorder.enqueue(new MockResponse().setBody("{\"is_show\":\"0\",\"loadTime\":\"1\"}"));
        recorder.start();
        standIn = System.getProperty("hyfy.configUrl");
        System.setProperty("hyfy.configUrl", recorder.url("/home/getconfig/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("hyfy.configUrl", standIn);
        recorder.shutdown();
    }

    private void startWithCachedLoadTime(long loadTime) {
        UTools.saveConfig(app, "{\"is_show\":\"1\",\"loadTime\":\"" + loadTime + "\"}");
        app.onCreate();
    }

    @Test
    public void startWithNoCacheFetchesAndStoresTheConfig() throws Exception {
        // The start that Robolectric ran fetched from the stand-in, which sets loadTime.
        assertNotNull(UTools.Config2Str(app, "loadTime"));
        assertNotNull(UTools.Config2Str(app, "is_show"));

        UTools.saveConfig(app, null);
        app.onCreate();
        RecordedRequest request = recorder.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String form = request.getBody().readUtf8();
        for (String field : new String[]{"os=android", "channel=official", "version=1.0.0",
                "applicationId=com.fensato.hyfy", "device=" + UTools.getUniquePseudoID()}) {
            assertTrue(form, form.contains(field));
        }
        // The config is stored only after the response arrives, so the test polls up to 100 times
        // at 50 ms, about 5 s, until is_show becomes the queued "0".
        for (int i = 0; i < 100 && !"0".equals(UTools.Config2Str(app, "is_show")); i++) {
            Thread.sleep(50);
        }
        assertEquals("0", UTools.Config2Str(app, "is_show"));
    }

    @Test
    public void freshConfigIsNotFetchedAgainButOneOlderThan72DaysIs() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // 71 days back is now minus 6,134,400 s, still fresh, so no request comes within 1 s; 73
        // days back (6,307,200 s) sets off the fetch.
        startWithCachedLoadTime(now - 71 * DAY);
        assertNull(recorder.takeRequest(1, TimeUnit.SECONDS));

        startWithCachedLoadTime(now - 73 * DAY);
        assertNotNull(recorder.takeRequest(5, TimeUnit.SECONDS));
    }
}
