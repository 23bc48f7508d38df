/*
 * Wraps one interstitial ad for an activity; it is created and sent a load request as soon as the
 * manager is built.
 */
package com.telriro.tebaklaguindonesia;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public InterstitialAd interstitialAd;

    public AdManager(AppCompatActivity activity) {
        interstitialAd = new InterstitialAd(activity);
        loadAd();
    }

    private void loadAd() {
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only once loading has finished; before that a call does nothing and is not
     * retried later.
     */
    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
