/*
 * Stand-in for the Audience Network SDK, whose served build loads its core at run time and never
 * answers under Robolectric. There is no ad server: each load reports no fill through onError.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
