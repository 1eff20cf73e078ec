/*
 * Checks mysec opened without a link: its WebView loads the content page from Utils.path with
 * JavaScript, DOM storage and database enabled. Back navigation moves the WebView one page back.
 */
package com.lordatia.ludopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MysecTest {
    private final String contentPage = Utils.path + "/content/ludogame.html";

    @Test
    public void withoutLinkLoadsTheContentPageInside() {
        mysec activity = buildActivity(mysec.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        assertEquals(contentPage, webView.getUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.getDatabaseEnabled());
        // false means the WebView keeps even Utils.path itself inside the app rather than handing
        // it out.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Utils.path));
        // This flag is what lets a later MainActivity skip its 12 s wait.
        assertEquals("yes", Utils.getData(activity, "alreadyopen", ""));
    }

    @Test
    public void backTakesTheWebViewOnePageBack() {
        mysec activity = buildActivity(mysec.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        // Two history entries are pushed so that back has a previous page, the content page, to
        // return to.
        shadowOf(webView).pushEntryToHistory(contentPage);
        shadowOf(webView).pushEntryToHistory(Utils.path + "/content/rules.html");
        activity.onBackPressed();
        assertEquals(contentPage, webView.getUrl());
    }
}
