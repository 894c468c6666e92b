// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: isLoaded() is always false, so show() is never reached. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
