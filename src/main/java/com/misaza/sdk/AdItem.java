/*
 * Holds one item's place in its group, its show quota and its rate; a missing or non-numeric key
 * gives 0.
 */
package com.misaza.sdk;

import org.json.JSONObject;

/**
 * One ad item of a group.
 */
public class AdItem {
    /**
     * Index in the group.
     */
    public int index;
    /**
     * Number of shows before the rotation moves on.
     */
    public int shows;
    /**
     * Chance, in percent, that getAdResult returns this item.
     */
    public int rate;

    public AdItem(int index, JSONObject object) {
        this.index = index;
        this.shows = object.optInt("shows");
        this.rate = object.optInt("rate");
    }
}
