/*
 * Checks the splash screen MainActivity: it spins and stores the advertising id, and on a first
 * run with no link it opens mysec at the 12 s mark. A run after "alreadyopen" is stored opens
 * mysec at once. A deferred deep link, fed in through the adjust.deeplink system property, ends up
 * URL-encoded in the web screen's address.
 */
package com.lordatia.ludopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashSpinsAndStoresTheAdvertisingId() throws Exception {
        MainActivity activity = buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar_cyclic).getVisibility());
        String advid = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        // The id is stored asynchronously, so the loop polls up to 200 × 10 ms, idling the main
        // looper each time, until "advid" matches.
        for (int i = 0; i < 200 && !advid.equals(Utils.getData(activity, "advid", "")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(advid, Utils.getData(activity, "advid", ""));
    }

    @Test
    public void firstRunWithoutLinkOpensWebScreenAfterTwelveSeconds() throws Exception {
        MainActivity activity = buildActivity(MainActivity.class).setup().get();
        // 11.9 s of looper time starts nothing; the further 0.1 s reaches exactly 12 s, and mysec
        // is then started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(mysec.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A link saved after the switch must not start a second screen.
        Utils.saveData(activity, "mylink", "ludomania://promo");
        Thread.sleep(600);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterRunOpensWebScreenAtOnce() {
        // mysec writes alreadyopen=yes on its first open, so this stands in for a previous run.
        Utils.saveData(RuntimeEnvironment.getApplication(), "alreadyopen", "yes");
        MainActivity activity = buildActivity(MainActivity.class).setup().get();
        assertEquals(mysec.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referralLinkOpensWebScreenWithItsUrl() throws Exception {
        // The Adjust stub reads this property and passes it to the deep link listener on the main
        // looper.
        System.setProperty("adjust.deeplink", "ludomania://promo?campaign=spring&id=7");
        try {
            MainActivity activity = buildActivity(MainActivity.class).setup().get();
            Intent next = null;
            // Polls up to 40 × 50 ms, about 2 s, for the splash to start the next screen.
            for (int i = 0; i < 40 && next == null; i++) {
                Thread.sleep(50);
                next = shadowOf(activity).getNextStartedActivity();
            }
            WebView webView = buildActivity(mysec.class, next).setup().get().findViewById(R.id.webView1);
            assertEquals(Utils.path + "/index.html?packageName=com.lordatia.ludopro&flowName=jvBA&lang="
                    + Locale.getDefault().getLanguage() + "&deviceId=null&AdjustId=" + Adjust.getAdid()
                    + "&gpsAdid=" + AdvertisingIdClient.getAdvertisingIdInfo(activity).getId()
                    + "&referringLink=ludomania%3A%2F%2Fpromo%3Fcampaign%3Dspring%26id%3D7", webView.getUrl());
        } finally {
            // Cleared in finally so that later tests in the same JVM get no deferred link.
            System.clearProperty("adjust.deeplink");
        }
    }
}
