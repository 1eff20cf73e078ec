/*
 * Checks how mysec handles the ads config once its content page has finished loading. A
 * MockWebServer serves one ads.json answer, Utils.path points at that server, and the country
 * stored under "mycountry" decides whether the config is fetched at all. An active entry should
 * put a banner in banner_container and log one interstitial, an inactive entry shows nothing, and
 * country "lb" sends no request.
 */
package com.lordatia.ludopro;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * As a JUnit rule the server starts before each test and stops after it, so each test gets its
     * own port and response queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    // Serves ads.json, opens the web screen in the given country and reports the content page finished twice.
    private ViewGroup bannerAfterContentPage(boolean active, String country) throws Exception {
        // The entry is keyed by the package name; Banner b and Inter i are the placement ids that
        // the asserts look for in the banner and interstitial.
        server.enqueue(new MockResponse().setBody("{'com.lordatia.ludopro': {active: " + active + ", Banner: b, Inter: i}}"));
        Utils.path = "http://127.0.0.1:" + server.getPort();
        Utils.saveData(RuntimeEnvironment.getApplication(), "mycountry", country);
        mysec activity = buildActivity(mysec.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        // The page finish is reported twice, so a repeated finish is exercised as well as the
        // first one.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        // Polls up to 200 times at 10 ms each (about 2 s), idling the main looper each time, until
        // two AudienceNetwork logs exist: the banner's load and the interstitial's show. With no
        // ads the loop runs the full 2 s.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("AudienceNetwork").size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.findViewById(R.id.banner_container);
    }

    @Test
    public void activeEntryShowsBannerAndInterstitialOnce() throws Exception {
        ViewGroup banner = bannerAfterContentPage(true, "fr");
        assertEquals("/ads/ads.json", server.takeRequest(1, SECONDS).getPath());
        // A second request timing out to null shows that the repeated page finish did not fetch
        // ads.json again.
        assertNull(server.takeRequest(1, SECONDS));
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals("interstitial shown: i", ShadowLog.getLogsForTag("AudienceNetwork").get(1).msg);
    }

    @Test
    public void inactiveEntryShowsNone() throws Exception {
        ViewGroup banner = bannerAfterContentPage(false, "fr");
        // An inactive entry still costs one config request; only the ads are withheld.
        assertNotNull(server.takeRequest(1, SECONDS));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void lebanonAsksForNoAds() throws Exception {
        bannerAfterContentPage(true, "lb");
        // With country "lb" the config is never requested, so takeRequest waits out its second and
        // returns null.
        assertNull(server.takeRequest(1, SECONDS));
    }
}
