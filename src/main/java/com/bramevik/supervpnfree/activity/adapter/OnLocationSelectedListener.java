/*
 * Callback that an adapter row calls with the location the user tapped.
 */
package com.bramevik.supervpnfree.activity.adapter;

import app.model.LocationInfo;

public interface OnLocationSelectedListener {
    void onLocationSelected(LocationInfo location);
}
