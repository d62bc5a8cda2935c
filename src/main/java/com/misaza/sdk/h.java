package com.misaza.sdk;

import org.json.JSONObject;

/**
 * The SDK's static state: its settings, the config server, its one ConfigManager and whether
 * start-up has ended.
 */
public class h {
    /**
     * Base URL of the config server; the config path is appended to it.
     */
    public static String configUrl = "https://down.config.example";
    public static final Settings d = new Settings();
    public static ConfigManager e;
    public static volatile boolean initialized;

    /**
     * Ends SDK start-up.
     */
    public static void a() {
        initialized = true;
        g.a("sdk initialized");
    }

    /**
     * The SDK's settings, read from the application's meta-data.
     */
    public static class Settings {
        public String partner;
        public String mediumId;
        public String mediumChannelId;

        public String getPartner() {
            return partner;
        }

        public String getMediumId() {
            return mediumId;
        }

        public String getMediumChannelId() {
            return mediumChannelId;
        }
    }

    /**
     * Keeps the config's base object.
     */
    public static class h_2 {
        public static JSONObject base;

        public static void a(JSONObject baseJsonObject) {
            base = baseJsonObject;
        }
    }
}
