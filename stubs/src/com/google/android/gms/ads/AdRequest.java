// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): a request for an ad.
// Plain stand-in: no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
