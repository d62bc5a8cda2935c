/*
 * Parses one config entry into its partner id and items, and hands out items by a wrapping index.
 */
package com.misaza.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of ad items for one partner, read from one entry of the config's "data" array.
 */
public class AdGroup {
    public String partnerId;
    public List<AdItem> items = new ArrayList<>();

    /**
     * Returns false when the entry has no partner id or no item.
     */
    public boolean read(JSONObject object) {
        // A missing key gives an empty string, which the final check rejects.
        this.partnerId = object.optString("partnerId");
        JSONArray array = object.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    // The index counts only kept items, so entries that are not objects leave no
                    // gap.
                    this.items.add(new AdItem(this.items.size(), item));
                }
            }
        }
        return !TextUtils.isEmpty(this.partnerId) && !this.items.isEmpty();
    }

    /**
     * The item at index; past the last comes the first again.
     */
    public AdItem getItem(int index) {
        // With two items, index 3 gives item 1; with no items this divides by zero, so use only
        // groups whose read returned true.
        return this.items.get(index % this.items.size());
    }
}
