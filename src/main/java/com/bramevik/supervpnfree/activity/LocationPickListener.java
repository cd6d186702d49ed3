package com.bramevik.supervpnfree.activity;

import app.model.LocationInfo;

import com.bramevik.supervpnfree.activity.adapter.OnLocationSelectedListener;

class LocationPickListener implements OnLocationSelectedListener {
    final LocationActivity activity;

    LocationPickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSelected(LocationInfo location) {
        LocationActivity.prefs.applyLocation(location);
        // -1 is Activity.RESULT_OK. The chosen location is already in prefs before the screen
        // closes.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
