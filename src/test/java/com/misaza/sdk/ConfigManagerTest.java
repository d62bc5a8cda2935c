/*
 * Tests ConfigManager under Robolectric: start-up against a local HTTP server with records
 * restored from cache, the filtering of groups and of whole configs, and the show rotation. The
 * tests share SdkState's statics, so each one sets the fields it depends on.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    /**
     * Only banner and never pass AdGroup.read: the third entry has no partnerId and empty has no
     * items.
     */
    private static final String CONFIG = "{\"code\":200,\"base\":{\"interval\":30},\"data\":["
            + "{\"partnerId\":\"banner\",\"items\":[{\"rate\":100,\"shows\":2},{\"rate\":100,\"shows\":1}]},"
            + "{\"partnerId\":\"never\",\"items\":[{\"rate\":0,\"shows\":1}]},"
            + "{\"items\":[{\"rate\":100,\"shows\":1}]},{\"partnerId\":\"empty\",\"items\":[]}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clearing initialized first stops an earlier start-up from passing the wait, which lasts at
     * most 100 sleeps of 50 ms, or 5 s.
     */
    private static void initAndWait(ConfigManager manager, Context context) throws InterruptedException {
        SdkState.initialized = false;
        manager.init(context);
        for (int i = 0; i < 100 && !SdkState.initialized; ++i) {
            Thread.sleep(50);
        }
        assertTrue(SdkState.initialized);
    }

    /**
     * Passes the loop index as the position and records null when there is no result.
     */
    private static List<Integer> shownItems(ConfigManager manager, String partnerId, int times) {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < times; ++i) {
            AdResult result = manager.getAdResult(partnerId, i, false);
            shown.add(result == null ? null : result.item.index);
        }
        return shown;
    }

    @Test
    public void initFetchesConfigRestoresRecordsAndAlwaysEnds() throws Exception {
        // Port 0 takes a free port; only the sample/m1/c1 path is served.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sample/m1/c1.json", exchange -> {
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SdkState.configUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            SdkState.settings.partner = "sample";
            SdkState.settings.mediumId = "m1";
            SdkState.settings.mediumChannelId = "c1";
            ConfigManager manager = new ConfigManager();
            initAndWait(manager, context);
            assertEquals(Set.of("banner", "never"), manager.groups.keySet());
            assertEquals(30, SdkState.base.optInt("interval"));
            // One show creates the banner record, item 0 with one show, which the second manager
            // must restore.
            manager.getAdResult("banner", 0, false);

            ConfigManager restarted = new ConfigManager();
            // This path is not served, so the fetch fails, yet start-up must still end, with no
            // groups.
            SdkState.settings.mediumChannelId = "missing";
            initAndWait(restarted, context);
            assertTrue(restarted.groups.isEmpty());
            assertEquals(0, restarted.records.get("banner").a);
            assertEquals(1, restarted.records.get("banner").b);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadConfigKeepsOnlyGoodGroupsOfGoodConfigs() {
        ConfigManager manager = new ConfigManager();
        manager.loadConfig(CONFIG);
        assertEquals(Set.of("banner", "never"), manager.groups.keySet());
        assertEquals(2, manager.getGroup("banner").items.size());

        // A code other than 200 empties groups rather than keeping the ones loaded before.
        manager.loadConfig(CONFIG.replace("200", "500"));
        assertTrue(manager.groups.isEmpty());
        manager.loadConfig(CONFIG);
        // Dropping the first brace makes the text unparsable, which also empties groups.
        manager.loadConfig(CONFIG.substring(1));
        assertTrue(manager.groups.isEmpty());
    }

    @Test
    public void getAdResultRotatesByShowsAndRollsTheRate() {
        ConfigManager manager = new ConfigManager();
        // Set by hand because init is not called here; records are saved to SharedPreferences
        // through it.
        manager.context = context;
        manager.loadConfig(CONFIG);

        assertNull(manager.getAdResult("unknown", 0, false));
        // Item 0 has two shows and item 1 has one, so the sequence is 0, 0, then item 1 is due,
        // then it wraps back to 0, 0, 1, 0.
        assertEquals(List.of(0, 0, 1, 0, 0, 1, 0), shownItems(manager, "banner", 7));
        // Rate 0 never passes the roll, even in 500 tries.
        assertTrue(shownItems(manager, "never", 500).stream().allMatch(Objects::isNull));

        AdRecord record = manager.records.get("banner");
        String cached = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("cacheData", "");
        // With true, item 1 comes back although the record sits at item 0 after one of its two
        // shows, and neither the record nor the cache changes.
        assertEquals(1, manager.getAdResult("banner", 3, true).item.index);
        assertEquals(0, record.a);
        assertEquals(1, record.b);
        assertEquals(cached, context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("cacheData", ""));
    }
}
