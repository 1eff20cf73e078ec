package com.lordatia.ludopro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen that always ends in mysec: at once on later launches, or on first launch as soon
 * as a stored link appears, and never later than 12 seconds.
 */
public class MainActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private int progressStatus = 0;
    Handler handler;
    Runnable openMainRunnable;
    Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = findViewById(R.id.progressBar_cyclic);
        try {
            while (progressStatus < 100) {
                progressStatus += 1;
            }
        } catch (Exception e) {
        }

        try {
            // The ad id arrives asynchronously, so the read just below can still see an empty
            // value on the first launch.
            Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
                @Override
                public void onGoogleAdIdRead(String googleAdId) {
                    Utils.saveData(MainActivity.this, "advid", googleAdId);
                }
            });
        } catch (Exception e) {
        }
        String mystrid = Utils.getData(MainActivity.this, "advid", "");
        // Null or empty means no id is stored yet, so it is read from Play services on a
        // background task.
        if (mystrid == null || mystrid.isEmpty()) {

            new GetmyAdvertisingI(MainActivity.this).execute();
        }
        // mysec stores "alreadyopen" on its first open, so only the first launch waits here.
        if (Utils.getData(MainActivity.this, "alreadyopen", "") == "") {
            handler = new Handler();
            openMainRunnable = new Runnable() {
                public void run() {
                    // Stopping the poll keeps the timer from opening mysec a second time after
                    // this fallback fires.
                    timer.cancel();
                    Intent intent = new Intent(MainActivity.this, mysec.class);
                    startActivity(intent);
                    finish();
                }
            };
            // A 12000 ms cap on the wait for a link.
            handler.postDelayed(openMainRunnable, 12000);

            // Poll every 500 ms for a stored link and open the next screen as soon as one appears
            timer = new Timer();
            // Polls from 0 ms every 500 ms on the Timer's own thread, not the main thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    String mylink = Utils.getData(MainActivity.this, "mylink", "");
                    if (!(mylink == null || mylink.isEmpty())) {
                        Intent intent = new Intent(MainActivity.this, mysec.class);
                        startActivity(intent);
                        timer.cancel();
                        // Removing the fallback keeps it from opening mysec again later.
                        handler.removeCallbacks(openMainRunnable);
                        finish();
                    }
                }
            }, 0, 500);
        } else {
            Intent intent = new Intent(MainActivity.this, mysec.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * AdvertisingIdClient blocks, so the lookup runs off the main thread.
     */
    public class GetmyAdvertisingI extends AsyncTask<Void, Void, String> {

        private Context context;

        public GetmyAdvertisingI(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Void... voids) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the lookup failed, adInfo is null, the exception is caught and id stays null.
            String id = null;
            try {
                id = adInfo.getId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Storing null removes "advid", so later reads get their default. This also overwrites
            // any id the Adjust callback saved.
            Utils.saveData(context, "advid", id);
            return id;
        }
    }
}
