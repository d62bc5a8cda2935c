/*
 * Starts at the chosen item with one show and reports when that item's quota is met.
 */
package com.misaza.sdk;

/**
 * The cached record of one partner: the current item's index (a) and its shows so far (b). The
 * field names are the keys of the stored cacheData.
 */
public class AdRecord {
    public int a;
    public int b;

    public AdRecord() {
    }

    public AdRecord(AdItem item) {
        this.a = item.index;
        this.b = 1;
    }

    /**
     * Whether the current item has had its number of shows, so the next one is due.
     */
    public boolean isNextDue(AdGroup group) {
        // For example, shows 2 and b 2 mean the next item is due; getItem wraps the index.
        return this.b >= group.getItem(this.a).shows;
    }
}
