// Stand-in for Audience Network (an ad service): a banner, shown once loaded as a solid bar of its size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    /**
     * Lays out at once with no request and never fails, unlike the SDK's asynchronous load; e.g.
     * 50 dp at density 2 gives 100 px.
     */
    public void loadAd() {
        float height = size.height * getResources().getDisplayMetrics().density;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height));
        setBackgroundColor(Color.rgb(66, 103, 178));
        Log.d("AudienceNetwork", "banner loaded: " + placementId);
    }
}
