// Stand-in for the Adjust attribution SDK's configuration.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    OnDeeplinkResponseListener deeplinkListener;

    /**
     * This stub ignores all three arguments, while the real AdjustConfig keeps the context, app
     * token and environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
        deeplinkListener = listener;
    }
}
