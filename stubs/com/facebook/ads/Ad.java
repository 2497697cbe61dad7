package com.facebook.ads;

/**
 * Stand-in for the ad network's ad type (the network is not served here): the listener's
 * callbacks name it.
 */
public interface Ad {
}
