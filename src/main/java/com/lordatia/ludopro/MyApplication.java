/*
 * Starts Adjust attribution when the app process starts, in production mode with Utils.Apptoken.
 * It first registers a deferred deep link listener, which calls Utils.getAdjustId and stores the
 * link text under "mylink".
 */
package com.lordatia.ludopro;

import android.app.Application;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnDeeplinkResponseListener;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdjustConfig config = new AdjustConfig(this, Utils.Apptoken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Utils.getAdjustId(MyApplication.this);
                Utils.saveData(MyApplication.this, "mylink", deeplink.toString());
                // Returning false asks Adjust not to open the link itself; the app only keeps it
                // in storage.
                return false;
            }
        });
        Adjust.onCreate(config);
    }
}
