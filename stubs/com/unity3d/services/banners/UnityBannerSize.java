/*
 * Stand-in for Unity Ads, which no registry serves here. There is no ad server: no placement is
 * ever ready, and a show without an ad ends in an error for the listeners.
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
