/*
 * loadAd has an empty body here, so no ad is requested and the view stays blank, while the real
 * view fetches and renders an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view (the service is not served here): layouts inflate it,
 * and with no ad service to ask, loadAd shows nothing.
 */
public class NativeExpressAdView extends FrameLayout {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
