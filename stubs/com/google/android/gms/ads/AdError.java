/*
 * Stand-in for the AdMob SDK, which no registry serves here. There is no ad server: nothing loads,
 * and each load that has a failure callback reports the failure through it.
 */
package com.google.android.gms.ads;

public class AdError {
}
