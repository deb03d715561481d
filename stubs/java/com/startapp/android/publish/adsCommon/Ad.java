/*
 * Stand-in for the StartApp ad SDK's ad: no ad network is reached here.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
