// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): no ad is ever served.
package com.google.android.gms.ads;

/** Callbacks of an ad; since no ad is served, none of them is ever called. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
