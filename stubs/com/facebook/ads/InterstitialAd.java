// Stand-in for the ad network's full-screen ad, which is not rebuilt here: it shows nothing.
package com.facebook.ads;

public class InterstitialAd {

    public void destroy() {
    }
}
