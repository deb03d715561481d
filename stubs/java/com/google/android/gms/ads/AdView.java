/*
 * Stand-in for Google Mobile Ads' banner view: no ad network is reached here, and the app only
 * declares fields of this type.
 */
package com.google.android.gms.ads;

public class AdView {
}
