// Stand-in for Audience Network (an ad service): the SDK's start, which has nothing to set up here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real call starts the SDK's initialization.
     */
    public static void initialize(Context context) {
    }
}
