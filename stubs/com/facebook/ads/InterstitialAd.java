/*
 * Never loads an ad: loadAd calls onError at once on the set listener, and isAdLoaded and show
 * always give false, unlike the real SDK, which requests an ad over the network and calls back
 * later.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial (the network is not served here). No ad network is
 * reachable, so no ad ever loads: loadAd reports onError and isAdLoaded stays false.
 */
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean show() {
		return false;
	}
}
