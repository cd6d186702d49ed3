/*
 * Shows the stored location list and fills in speed-test results as they arrive. onCreate gives
 * the adapter the same list object it keeps in locations, so ResultUpdater can set a result on a
 * LocationInfo and then only needs to ask the adapter to refresh. The reply to the signed
 * speed-test request goes to LocationCallback.
 */
package com.bramevik.supervpnfree.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.model.LocationInfo;
import app.model.LocationItem;
import app.model.Prefs;

import com.bramevik.supervpnfree.activity.adapter.LocationAdapter;
import com.techno.freshvpn.R;

import java.util.List;

public class LocationActivity extends BaseAppCompatActivity {
    static Prefs prefs;
    Handler handler = new Handler(Looper.getMainLooper());
    LocationAdapter adapter;
    List<LocationInfo> locations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        prefs = Prefs.getInstance(this);
        locations = prefs.getLocationList();
        adapter = new LocationAdapter(this, locations, new LocationPickListener(this));
        ((ListView) findViewById(R.id.location_list)).setAdapter(adapter);
        ApiClient.requestAsync(ApiRequest.withUser(prefs, "/api/speedTestData.json"), new LocationCallback(this));
    }

    /**
     * Applies one server result to every location with the matching id; an id with no match
     * changes nothing, but a refresh is still posted.
     */
    class ResultUpdater implements Runnable {
        final LocationItem item;

        ResultUpdater(LocationItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            for (LocationInfo location : locations) {
                if (location.getId().equals(item.getId())) {
                    location.setResult(item.getResult());
                }
            }
            // Posting to the main-looper handler keeps the adapter refresh on the UI thread,
            // whichever thread ran this.
            handler.post(new LocationAdapterRefresher(LocationActivity.this));
        }
    }
}
