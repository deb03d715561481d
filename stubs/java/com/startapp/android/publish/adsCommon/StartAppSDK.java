/*
 * Stand-in for the StartApp ad SDK's start-up call: no ad network is reached here.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
