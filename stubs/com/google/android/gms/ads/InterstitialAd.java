// Stand-in for the ads SDK's interstitial, with no ad server: a request never loads an ad, so
// there is never one to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Never true, unlike SDK.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
