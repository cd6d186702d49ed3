/*
 * Adapter callback for SmartRouteActivity. Each data change posts a SmartRouteRefresher, which
 * reloads both app lists on a new thread.
 */
package com.bramevik.supervpnfree.activity;

import com.bramevik.supervpnfree.activity.adapter.AppListAdapter;

class SmartRouteCallback implements AppListAdapter.Callback {
    final SmartRouteActivity activity;

    SmartRouteCallback(SmartRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        this.activity.handler.post(new SmartRouteRefresher(this));
    }
}
