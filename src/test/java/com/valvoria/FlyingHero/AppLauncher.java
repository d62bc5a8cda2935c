/*
 * Starts the manifest's launcher activity under Robolectric, waits for SDK start-up, then prints
 * the captured logs, the settings, the config base and the parsed groups. It asserts nothing, so
 * it only shows what a run against a chosen config server produces.
 */
package com.valvoria.FlyingHero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.misaza.sdk.AdGroup;
import com.misaza.sdk.AdItem;
import com.misaza.sdk.SdkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, with Robolectric as its host, and prints what it did. Run only
 * when named: mvn -q test -Dtest=AppLauncher -Dconfig.url=http://127.0.0.1:8765
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Falls back to local port 8765 when config.url is not set.
        SdkState.configUrl = System.getProperty("config.url", "http://127.0.0.1:8765");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launch intent: " + intent);
        // setup drives the activity through create, start and resume, which
        // UnityPlayerActivityTest shows is enough to start the SDK; the cast is unchecked, hence
        // the suppression.
        Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // Waits at most 100 sleeps of 100 ms, or 10 s, and prints whatever state exists even if
        // start-up has not ended.
        for (int i = 0; i < 100 && !SdkState.initialized; ++i) {
            Thread.sleep(100);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("settings: partner=" + SdkState.settings.getPartner()
                + " mediumId=" + SdkState.settings.getMediumId()
                + " mediumChannelId=" + SdkState.settings.getMediumChannelId() + " from " + SdkState.configUrl);
        System.out.println("base: " + SdkState.base);
        for (AdGroup group : SdkState.configManager.groups.values()) {
            System.out.print("group " + group.partnerId + ":");
            for (AdItem item : group.items) {
                System.out.print(" item " + item.index + " (rate " + item.rate + "%, shows " + item.shows + ")");
            }
            System.out.println();
        }
    }
}
