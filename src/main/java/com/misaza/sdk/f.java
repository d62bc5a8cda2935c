package com.misaza.sdk;

import org.json.JSONObject;

/**
 * One ad item of a group.
 */
public class f {
    /**
     * Index in the group.
     */
    public int a;
    /**
     * Number of shows before the rotation moves on.
     */
    public int b;
    /**
     * Chance, in percent, that getAdResult returns this item.
     */
    public int e;

    public f(int index, JSONObject object) {
        this.a = index;
        this.b = object.optInt("shows");
        this.e = object.optInt("rate");
    }
}
