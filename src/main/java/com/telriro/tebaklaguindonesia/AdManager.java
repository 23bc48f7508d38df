package com.telriro.tebaklaguindonesia;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Each instance builds its own ad object.
 */
public class AdManager {
    public com.google.android.gms.ads.f interstitialAd;

    public AdManager(android.support.v7.app.e activity) {
        interstitialAd = new com.google.android.gms.ads.f(activity);
        // Loading starts in the constructor, so create the manager well before showAd is needed.
        loadAd();
    }

    private void loadAd() {
        interstitialAd.a("YOUR_AD_UNIT_ID");

        b_2 adRequest = new d_2().a();
        interstitialAd.a(adRequest);
    }

    /**
     * Does nothing unless the check passes, so callers need not test first.
     */
    public void showAd() {
        if (interstitialAd.a()) {
            interstitialAd.b();
        }
    }
}
