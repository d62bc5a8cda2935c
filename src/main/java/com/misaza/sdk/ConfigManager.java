/*
 * Keeps ad group configuration and per-partner display records, and picks which ad item to show.
 * init restores the records map from SharedPreferences ("data"/"cacheData", stored as JSON), then
 * starts a background thread that downloads the config, hands it to loadConfig and calls
 * SdkState.endInit. loadConfig rebuilds groups, which getGroup reads; both are synchronized, so a
 * reader sees the groups either before or after a reload. getAdResult combines a group with its
 * record to choose an item, updates and saves the record through saveCache, and applies the item's
 * percentage rate.
 */
package com.misaza.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Set by init; saveCache reads it, so a save attempted before init fails inside its try and is
     * only logged.
     */
    public Context context;

    /**
     * Keyed by each accepted AdGroup's partnerId and emptied at the start of every loadConfig
     * call.
     */
    public HashMap<String, AdGroup> groups = new HashMap<>();
    /**
     * Rotation state per partnerId, using the same keys as groups; restored in init and written
     * back by saveCache after each non-new getAdResult.
     */
    public HashMap<String, AdRecord> records = new HashMap<>();

    public void init(Context context) {
        this.context = context;

        try {
            // Stays empty if the preference is absent or cannot be read, and then the parse step
            // is skipped and records keeps its empty map.
            String value = "";
            try {
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("data", Context.MODE_PRIVATE);
                if (sharedPreferences.contains("cacheData")) {
                    value = sharedPreferences.getString("cacheData", "");
                }
            } catch (Exception readException) {
                Logger.log(String.format("readData error = %s", readException.toString()));
            }
            try {
                if (!TextUtils.isEmpty(value)) {
                    // The anonymous TypeReference keeps the generic type, so fastjson builds
                    // AdRecord values rather than plain maps; a parse failure leaves records
                    // unchanged.
                    this.records = JSON.parseObject(value, new com.alibaba.fastjson.TypeReference<HashMap<String, AdRecord>>() {
                    });
                }
            } catch (Exception parseException) {
                // ignore
            }
        } catch (Exception e) {
            // ignore
        }

        try {
            // The download runs on its own thread, so init returns at once; until loadConfig
            // finishes, groups is empty and getAdResult returns null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With configUrl B, partner p, medium m and channel c, the request goes to
                        // "B/p/m/c.json".
                        String url = String.format("%s/%s/%s/%s.json", SdkState.configUrl, SdkState.settings.getPartner(), SdkState.settings.getMediumId(), SdkState.settings.getMediumChannelId());
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        // Only an HTTP 200 response body is read; any other status is only logged
                        // and groups stay as they were.
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream in = connection.getInputStream();
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            // Chunks of up to 12 KiB are copied into out until read returns -1 at
                            // end of stream.
                            byte[] buff = new byte[12 * 1024];
                            int rc = 0;
                            while ((rc = in.read(buff)) != -1) {
                                out.write(buff, 0, rc);
                                out.flush();
                            }
                            in.close();
                            String content = out.toString("utf-8");

                            ConfigManager.this.loadConfig(content);
                            Logger.log("load config good");
                        } else {
                            Logger.log("load config error");
                        }
                        connection.disconnect();
                        // SdkState.endInit() runs on every path: success, non-200 status or any
                        // Throwable.
                        SdkState.endInit();
                    } catch (Throwable e) {
                        SdkState.endInit();
                    }
                }
            }).start();
        } catch (Throwable e) {
            // Covers a failure to create or start the thread itself, so endInit is still reached.
            SdkState.endInit();
        }
    }

    /**
     * groups is cleared before parsing, so malformed JSON, a missing "code" (read as 0) or a code
     * other than 200 leaves no groups at all.
     */
    public final synchronized void loadConfig(String content) {
        try {
            this.groups.clear();

            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.optInt("code", 0);
            if (code == 200) {
                JSONObject baseJsonObject = jsonObject.optJSONObject("base");
                if (baseJsonObject != null) {
                    // The "base" object goes to SdkState only when present; nothing else of it is
                    // kept here.
                    SdkState.setBase(baseJsonObject);
                }

                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); ++i) {
                        JSONObject object = data.optJSONObject(i);
                        if (object != null) {
                            AdGroup group = new AdGroup();
                            // Only entries accepted by group.read(object) are kept; a later entry
                            // with the same key replaces an earlier one.
                            if (group.read(object)) {
                                this.groups.put(group.partnerId, group);
                            }
                        }
                    }
                }
            }
        } catch (Exception readException) {
            // ignore
        }
    }

    /**
     * Returns null for an unknown partnerId, including before any config has loaded.
     */
    public synchronized AdGroup getGroup(String partnerId) {
        AdGroup group = null;
        try {
            if (this.groups.containsKey(partnerId)) {
                group = this.groups.get(partnerId);
            }
        } catch (Exception e) {
            // ignore
        }

        return group;
    }

    /**
     * With isNew, an item is chosen and returned without touching the record or rolling the rate;
     * otherwise the record is advanced or created, saved, and the rate decides whether a result is
     * returned.
     */
    public AdResult getAdResult(String partnerId, int pos, boolean isNew) {
        AdGroup group = getGroup(partnerId);
        if (group == null) {
            return null;
        }

        AdResult result = null;

        AdRecord record = null;
        try {
            if (this.records.containsKey(partnerId)) {
                record = this.records.get(partnerId);
            }
        } catch (Exception e) {
            // ignore
        }

        try {
            AdItem item = null;
            // Example: with record.a = 2, isNew asks for item 3; otherwise item 3 is taken only
            // when record.isNextDue(group), else item 2 again. With no record, both paths start at
            // item 0.
            if (isNew) {
                if (record == null) {
                    item = group.getItem(0);
                } else {
                    item = group.getItem(record.a + 1);
                }
            } else {
                if (record == null) {
                    item = group.getItem(0);
                } else {
                    if (record.isNextDue(group)) {
                        item = group.getItem(record.a + 1);
                    } else {
                        item = group.getItem(record.a);
                    }
                }
            }

            if (item != null) {
                if (isNew) {
                    // Preview path: no record change and no rate check, so any item found gives a
                    // result.
                    result = new AdResult(group, item, pos);
                } else {
                    if (record == null) {
                        // record.b's starting value comes from the AdRecord constructor.
                        record = new AdRecord(item);
                        this.records.put(partnerId, record);
                    } else {
                        // When record.isNextDue(group) holds, record.a takes the chosen item's index
                        // and record.b restarts, ending at 1 after the increment.
                        if (record.isNextDue(group)) {
                            record.a = item.index;
                            record.b = 0;
                        }
                        ++record.b;
                    }
                    // The record is saved before the rate roll, so the rotation advances even when
                    // no ad is returned.
                    saveCache();

                    // item.rate is the chance, in percent, that the ad is returned
                    // nextInt(100) yields 0..99; with item.rate = 30, the values 0..29 pass, which
                    // is 30 of 100. A rate of 100 or more always passes, and 0 or less never does.
                    int n = new Random().nextInt(100);
                    if (n < item.rate) {
                        result = new AdResult(group, item, pos);
                    }
                }
            }
        } catch (Exception readException) {
            // ignore
        }

        return result;
    }

    /**
     * Writes records as JSON to the same preference init reads; an empty map is not written, so an
     * existing cache is never replaced with an empty one.
     */
    public final void saveCache() {
        String data;
        try {
            if (this.records.isEmpty()) {
                return;
            }
            // WriteNullNumberAsZero stores null numeric fields as 0.
            data = JSON.toJSONString(this.records, SerializerFeature.WriteNullNumberAsZero);
        } catch (Exception e) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(data)) {
                SharedPreferences.Editor edit = this.context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                edit.putString("cacheData", data);
                // commit writes synchronously on the calling thread, which here is the thread
                // calling getAdResult.
                edit.commit();
            }
        } catch (Exception saveException) {
            try {
                Logger.log(String.format("saveData error = %s", saveException.toString()));
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
