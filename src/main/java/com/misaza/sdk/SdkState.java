/*
 * Global state shared by the SDK's classes and threads: HeroAdsApi fills settings, the config is
 * fetched from configUrl, and start-up ends by setting initialized, which the tests poll.
 */
package com.misaza.sdk;

import org.json.JSONObject;

/**
 * The SDK's static state: its settings, the config server, its one ConfigManager, the config's
 * base object and whether start-up has ended.
 */
public class SdkState {
    /**
     * Base URL of the config server; the config path is appended to it.
     */
    public static String configUrl = "https://down.config.example";
    /**
     * Final, but its fields stay null until mainActivityInit reads the meta-data.
     */
    public static final Settings settings = new Settings();
    public static ConfigManager configManager;
    /**
     * Volatile so that a thread polling it sees the write made by whichever thread calls endInit.
     */
    public static volatile boolean initialized;
    /**
     * Null until setBase is called.
     */
    public static JSONObject base;

    /**
     * Ends SDK start-up.
     */
    public static void endInit() {
        initialized = true;
        Logger.log("sdk initialized");
    }

    /**
     * Keeps the config's base object.
     */
    public static void setBase(JSONObject baseJsonObject) {
        base = baseJsonObject;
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
}
