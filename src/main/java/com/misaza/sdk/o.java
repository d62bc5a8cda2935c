package com.misaza.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of ad items for one partner, read from one entry of the config's "data" array.
 */
public class o {
    public String a;
    public List<f> items = new ArrayList<>();

    /**
     * Returns false when the entry has no partner id or no item.
     */
    public boolean a(JSONObject object) {
        this.a = object.optString("partnerId");
        JSONArray array = object.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    this.items.add(new f(this.items.size(), item));
                }
            }
        }
        return !TextUtils.isEmpty(this.a) && !this.items.isEmpty();
    }

    /**
     * The item at index; past the last comes the first again.
     */
    public f a(int index) {
        return this.items.get(index % this.items.size());
    }
}
