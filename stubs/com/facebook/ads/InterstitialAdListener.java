/*
 * Declares all six callbacks itself, whereas the real SDK's interface inherits onError,
 * onAdLoaded, onAdClicked and onLoggingImpression from AdListener.
 */
package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial callbacks (the network is not served here).
 */
public interface InterstitialAdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onInterstitialDisplayed(Ad ad);
}
