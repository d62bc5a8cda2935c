package com.misaza.sdk;

/**
 * An ad decision: the group, the item chosen from it and the caller's position.
 */
public class p {
    public o group;
    public f item;
    public int pos;

    public p(o group, f item, int pos) {
        this.group = group;
        this.item = item;
        this.pos = pos;
    }
}
