/*
 * Runs on SmartRouteActivity's handler and asks the activity's AppListLoader to rebuild the app
 * lists.
 */
package com.bramevik.supervpnfree.activity;

class SmartRouteRefresher implements Runnable {
    final SmartRouteCallback owner;

    SmartRouteRefresher(SmartRouteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.loader.reload();
    }
}
