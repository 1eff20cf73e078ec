package com.lordatia.ludopro;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Shows either the link page with device identifiers or the static content page, plus Audience
 * Network ads.
 */
public class mysec extends AppCompatActivity {
    WebView appslibweb;
    private InterstitialAd interstitialAd;
    private AdView adView;
    boolean adsChecked = false;
    String pkgname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysec);
        AudienceNetworkAds.initialize(this);
        appslibweb = findViewById(R.id.webView1);
        try {
            pkgname = getApplicationContext().getPackageName();

        } catch (Exception ignored) {
            pkgname = "";
        }
        // Lets MainActivity skip its wait on later launches.
        Utils.saveData(mysec.this, "alreadyopen", "yes");
        loadurl();
        // Country is looked up once and then cached.
        if ("".equals(Utils.getData(mysec.this, "mycountry", ""))) {
            Utils.saveData(mysec.this, "mycountry", getCountryCode());
        }


    }

    public void loadurl() {
        String url;
        String mylink = Utils.getData(mysec.this, "mylink", "");
        // A stored link selects the index page with identifiers as query parameters. Otherwise the
        // static content page loads.
        if (mylink != "") {
            url = Utils.path + "/index.html?";
            url = url + "packageName=" + pkgname;
            url = url + "&flowName=" + "jvBA";
            url = url + "&lang=" + Utils.getLanguageCode();
            url = url + "&deviceId=" + Utils.getAndroidId(mysec.this);
            url = url + "&AdjustId=" + Utils.getData(mysec.this, "adjid", "");
            url = url + "&gpsAdid=" + Utils.getData(mysec.this, "advid", "");
            // The link is itself a URL, so it is encoded to stay one query value.
            url = url + "&referringLink=" + Utils.encodeUrl(mylink);
        } else {
            url = Utils.path + "/content/" + Utils.vertical;
        }
        appslibweb.setWebViewClient(new MyBrowser());
        appslibweb.getSettings().setJavaScriptEnabled(true);
        appslibweb.getSettings().setDatabaseEnabled(true);
        appslibweb.getSettings().setDomStorageEnabled(true);
        appslibweb.loadUrl(url);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation inside this WebView instead of an outside
            // browser.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ads are requested once, on the first load of the content page, except for Lebanon
            if (url.contains(Utils.vertical)) {
                // onPageFinished fires for every page, and this flag limits the ad request to one
                // per activity.
                if (!adsChecked) {
                    adsChecked = true;
                    String mycountry = Utils.getData(mysec.this, "mycountry", "");
                    // An empty country passes this check, so ads are requested when the country is
                    // unknown. Lowercasing matches both the telephony and the Locale forms.
                    if (!mycountry.toLowerCase().contains("lb")) {
                        loadmyads();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back only moves through WebView history. With no history nothing happens and the
        // activity stays open.
        appslibweb.goBack();
    }

    public void loadmyads() {
        OkHttpClient client = new OkHttpClient();
        String adurl = Utils.path + "/ads/ads.json";
        Request request = new Request.Builder().url(adurl).build();
        // Callbacks run on an OkHttp background thread, so ad views are built via runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {

            }

            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here because the response is closed below.
                    final String myResponse = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject mydata = new JSONObject(myResponse);
                                // Expects an entry under this app's package name with "active",
                                // "Banner" and "Inter". A missing key or bad JSON throws, and then
                                // no ads load.
                                JSONObject jsonObject = new JSONObject(mydata.getString(pkgname));
                                boolean active = jsonObject.getBoolean("active");
                                if (active) {
                                    String banner = jsonObject.getString("Banner");
                                    String inter = jsonObject.getString("Inter");
                                    loadads(banner, inter);
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    });
                }
                response.close();
            }
        });
    }

    /**
     * Network country from telephony, else the Locale country, or "" on failure. Telephony gives
     * lowercase, e.g. "lb", while Locale gives uppercase.
     */
    public String getCountryCode() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String country = telephonyManager.getNetworkCountryIso();

                if (!TextUtils.isEmpty(country)) {
                    return country;
                }
            }
            return Locale.getDefault().getCountry();
        } catch (Exception e) {
            return "";
        }
    }

    public void loadads(String Banner, String Inter) {
        // Banner and Inter are placement ids from the ads JSON. The 50 dp banner goes into
        // banner_container.
        adView = new AdView(this, Banner, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Creating InterstitialAd instance.
        interstitialAd = new InterstitialAd(this, Inter);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();

    }

}
