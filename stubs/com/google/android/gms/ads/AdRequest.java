// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): no ad is ever served.
package com.google.android.gms.ads;

/** An ad request; it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
