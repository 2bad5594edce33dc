// Stand-in for the ad network's banner, which is not rebuilt here: it shows nothing.
package com.facebook.ads;

public class AdView {

    public void destroy() {
    }
}
