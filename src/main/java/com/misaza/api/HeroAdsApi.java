/*
 * Static entry points for the game's activity: mainActivityInit copies three manifest meta-data
 * strings into SdkState.settings, then starts ExitHelper and a fresh ConfigManager with the
 * activity. onResume and onPause keep the static activity set only while it is resumed. So
 * exitGame finishes the activity only when it is called in that window, and it calls
 * ExitHelper.exit either way.
 */
package com.misaza.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.misaza.sdk.ConfigManager;
import com.misaza.sdk.Logger;
import com.misaza.sdk.SdkState;
import com.zenbevio.xe.ExitHelper;

/**
 * The ad SDK's calls for the game's activity.
 */
public class HeroAdsApi {
    /**
     * Null before the first init and after each onPause.
     */
    private static Activity activity;

    /**
     * Starts the SDK with the settings in the application's meta-data.
     */
    public static void mainActivityInit(Activity activity) {
        HeroAdsApi.activity = activity;
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            SdkState.settings.partner = metaData.getString("hero.partner");
            SdkState.settings.mediumId = metaData.getString("hero.mediumId");
            SdkState.settings.mediumChannelId = metaData.getString("hero.mediumChannelId");
        } catch (PackageManager.NameNotFoundException e) {
            // Start-up goes on after this with whatever settings were there before.
            Logger.log(String.format("readSettings error = %s", e.toString()));
        }
        ExitHelper.init(activity);
        // Each init replaces the previous manager in SdkState.
        SdkState.configManager = new ConfigManager();
        SdkState.configManager.init(activity);
    }

    public static void onResume(Activity activity) {
        HeroAdsApi.activity = activity;
    }

    public static void onPause(Activity activity) {
        HeroAdsApi.activity = null;
    }

    /**
     * Finishes the game's activity, if one is held, and ends the process.
     */
    public static void exitGame() {
        if (activity != null) {
            activity.finish();
        }
        ExitHelper.exit();
    }
}
