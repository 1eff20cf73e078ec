/*
 * Drives the whole app once and prints what each screen shows. millis is a simulated clock that
 * only run advances; start uses it to cap the splash wait and to print when the web screen opened.
 * The printed results come from the splash's spinner and stored advid, the next screen's URL, the
 * banner views and their heights, and the AudienceNetwork log lines.
 */
package com.lordatia.ludopro;

import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

// The start, with Robolectric standing for Android: serves stubs/content-host on 127.0.0.1, launches the splash,
// lets the clock run, follows the activity it starts, reports its page finished and prints what each screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Elapsed looper time in ms, advanced only in whole 100 ms steps by run.
     */
    private long millis;

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back after start to build
        // Utils.path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Maps the request path onto files under stubs/content-host, relative to the working
            // directory; /content/ludogame.html reads stubs/content-host/content/ludogame.html.
            Path file = Path.of("stubs/content-host" + exchange.getRequestURI().getPath());
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file gives 404 with length -1, meaning no body; otherwise 200
            // with the exact length.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Utils.path = "http://127.0.0.1:" + server.getAddress().getPort();
        MainActivity splash = buildActivity(MainActivity.class).setup().get();
        run(100);
        System.out.println("MainActivity shows progressBar_cyclic: " + splash.findViewById(R.id.progressBar_cyclic).isShown()
                + "; advid: " + Utils.getData(splash, "advid", ""));
        Intent next = null;
        // Steps 100 ms at a time until an activity starts or 13 s pass, which is beyond the
        // splash's 12 s first-run wait.
        while (next == null && millis < 13000) {
            run(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Builds whichever activity the intent names, and passes that intent to it.
        Activity web = buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        WebView webView = web.findViewById(R.id.webView1);
        System.out.printf("after %.1f s %s opens; webView1 loads %s%n", millis / 1000.0, web.getLocalClassName(), webView.getUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        // 2 s lets the ads config fetch and the interstitial's posted load finish before the
        // banner is read.
        run(2000);
        ViewGroup banner = web.findViewById(R.id.banner_container);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View ad = banner.getChildAt(i);
            System.out.println("banner_container holds " + ad.getClass().getSimpleName() + ", " + ad.getHeight() + " px high");
        }
        ShadowLog.getLogsForTag("AudienceNetwork").forEach(log -> System.out.println(log.msg));
        server.stop(0);
    }

    private void run(long time) throws InterruptedException {
        // Each step sleeps 100 ms of real time so background threads progress, then moves the
        // looper clock by 100 ms; time rounds up to whole steps, so run(150) advances millis by
        // 200.
        for (long end = millis + time; millis < end; millis += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
