/*
 * Writes SDK messages to logcat at debug level under the tag HeroAds.
 */
package com.misaza.sdk;

import android.util.Log;

/**
 * The SDK's log.
 */
public class Logger {
    public static void log(String message) {
        Log.d("HeroAds", message);
    }
}
