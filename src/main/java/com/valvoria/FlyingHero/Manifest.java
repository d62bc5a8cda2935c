/*
 * Holds one permission name as a nested string constant.
 */
package com.valvoria.FlyingHero;

public final class Manifest
{
    public static final class permission
    {
        public static final String TT_PANGOLIN = "com.twgames.flying.mmy.openadsdk.permission.TT_PANGOLIN";
    }
}
