/*
 * When the user picks a location in LocationActivity, it stores the choice in prefs, returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.bramevik.supervpnfree.activity;

import android.app.Activity;

import app.model.LocationInfo;

import com.bramevik.supervpnfree.activity.adapter.OnLocationSelectedListener;

class LocationPickListener implements OnLocationSelectedListener {
    final LocationActivity activity;

    LocationPickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSelected(LocationInfo location) {
        // prefs is a static field of LocationActivity, so it is reached through the class rather
        // than through the instance.
        LocationActivity.prefs.applyLocation(location);
        // The chosen location is already in prefs before the screen closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
