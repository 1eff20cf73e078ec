// Stand-in for the Adjust attribution SDK (not served here; its server can't be had).
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public class Adjust {
    private static String adid;

    // The attribution answer comes later on the main thread: a deferred deep link when adjust.deeplink holds one.
    public static void onCreate(AdjustConfig config) {
        // Unlike Adjust, whose getAdid is null until its server answers, this stub has one adid at
        // once and keeps it for the run.
        if (adid == null) {
            adid = UUID.randomUUID().toString();
        }
        // The deferred link comes from the adjust.deeplink property, and the listener's return
        // value is ignored, whereas Adjust opens the link when it gets true.
        new Handler(Looper.getMainLooper()).post(() -> {
            String link = System.getProperty("adjust.deeplink");
            if (link != null && config.deeplinkListener != null) {
                config.deeplinkListener.launchReceivedDeeplink(Uri.parse(link));
            }
        });
    }

    public static String getAdid() {
        return adid;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead callback) {
        new Thread(() -> {
            String id = null;
            try {
                id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception ignored) {
            }
            String googleAdId = id;
            new Handler(Looper.getMainLooper()).post(() -> callback.onGoogleAdIdRead(googleAdId));
        }).start();
    }
}
