package com.fensato.hyfy;

import static org.junit.Assert.assertNotNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The config that App fetches at its start from the config-server stand-in (ConfigServerListener).
 * Each test's App fetches anew, so a test waits for that before it serves or stores another.
 */
final class TestConfig {
    private TestConfig() {
    }

    static void awaitFetched(App app) throws InterruptedException {
        // Polls up to 100 × 50 ms, which is 5 s, for the fetched config to be cached. It fails
        // with a message if the config never arrives.
        for (int i = 0; i < 100 && UTools.getConfig(app, "configs") == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("the start's config fetch", UTools.getConfig(app, "configs"));
    }

    /** Has the stand-in serve this config and the app fetch it, as a start with no cache does. */
    static void serve(App app, String isShow, String adProbability) throws Exception {
        // Waits for the start's own fetch first, so it cannot land later and overwrite the config
        // served here.
        awaitFetched(app);
        Files.write(ConfigServerListener.DATA_FILE, ("{\"is_show\":\"" + isShow + "\",\"ad_probability\":\""
                + adProbability + "\"}").getBytes(StandardCharsets.UTF_8));
        UTools.saveConfig(app, null);
        app.getAsyn();
        awaitFetched(app);
    }
}
