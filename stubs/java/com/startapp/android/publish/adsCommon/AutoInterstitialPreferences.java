/*
 * Stand-in for the StartApp ad SDK's automatic interstitial settings: no ad network is reached
 * here.
 */
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activitiesBetweenAds) {
        return this;
    }
}
