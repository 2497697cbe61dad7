/*
 * The builder only builds an empty request and offers none of the real builder's settings.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the service is not served here).
 */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
