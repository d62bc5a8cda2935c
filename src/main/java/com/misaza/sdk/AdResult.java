/*
 * Bundles what getAdResult returns: the group, the item picked from it and the position the caller
 * passed.
 */
package com.misaza.sdk;

/**
 * An ad decision: the group, the item chosen from it and the caller's position.
 */
public class AdResult {
    public AdGroup group;
    public AdItem item;
    public int pos;

    public AdResult(AdGroup group, AdItem item, int pos) {
        this.group = group;
        this.item = item;
        this.pos = pos;
    }
}
