// Stand-in for Google Play services' advertising ID client (a device service that can't run here):
// the device's ad ID is a random UUID made once per run.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final Info DEVICE_INFO = new Info();

    /**
     * Returns the same Info on any thread, unlike Play services, which throws
     * IllegalStateException when this is called on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return DEVICE_INFO;
    }

    public static class Info {
        private final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }
}
