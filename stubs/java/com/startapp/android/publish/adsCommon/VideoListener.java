/*
 * Stand-in for the StartApp ad SDK's rewarded video callback: no ad network is reached here, so
 * no video ever completes.
 */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
