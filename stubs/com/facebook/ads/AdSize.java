// Stand-in for Audience Network (an ad service): a banner's size, by its height in dp.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only the 50 dp banner exists here; the SDK offers more sizes.
     */
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
