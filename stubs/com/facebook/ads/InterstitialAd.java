// Stand-in for Audience Network (an ad service): a full-screen ad, loaded at once and shown by logging its placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads with no request and never calls onError, unlike the SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /**
     * Nothing is displayed, and onInterstitialDismissed never follows.
     */
    public void show() {
        listener.onInterstitialDisplayed(this);
        Log.d("AudienceNetwork", "interstitial shown: " + placementId);
    }
}
