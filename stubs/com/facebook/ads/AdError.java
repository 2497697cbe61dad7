package com.facebook.ads;

/**
 * Stand-in for the ad network's error (the network is not served here): what a failed load reports.
 */
public class AdError {
}
