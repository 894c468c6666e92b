// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): no ad is ever served.
package com.google.android.gms.ads;

/** A banner size. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
