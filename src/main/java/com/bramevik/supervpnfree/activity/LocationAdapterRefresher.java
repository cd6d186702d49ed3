/*
 * Runnable that redraws LocationActivity's list by telling its adapter that the data set changed.
 */
package com.bramevik.supervpnfree.activity;

class LocationAdapterRefresher implements Runnable {
    final LocationActivity activity;

    LocationAdapterRefresher(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
