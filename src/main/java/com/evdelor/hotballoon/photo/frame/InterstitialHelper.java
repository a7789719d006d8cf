package com.evdelor.hotballoon.photo.frame;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial ad for the activity and shows it on request, once one has loaded.
 */
public class InterstitialHelper {
    private final InterstitialAd interstitialAd;

    public InterstitialHelper(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        // Only this one request is made, so showAd does nothing until it has loaded and nothing
        // again after that.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
