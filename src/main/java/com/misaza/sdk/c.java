package com.misaza.sdk;

/**
 * The cached record of one partner: the current item's index and its shows so far.
 */
public class c {
    public int a;
    public int b;

    public c() {
    }

    public c(f item) {
        this.a = item.a;
        this.b = 1;
    }

    /**
     * Whether the current item has had its number of shows, so the next one is due.
     */
    public boolean a(o group) {
        return this.b >= group.a(this.a).b;
    }
}
