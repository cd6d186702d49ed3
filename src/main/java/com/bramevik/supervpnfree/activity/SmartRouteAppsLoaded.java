/*
 * Carries the lists that AppListLoader builds on its worker thread over to the UI thread, and
 * hands them to SmartRouteActivity.onAppsLoaded.
 */
package com.bramevik.supervpnfree.activity;

import app.model.AppInfo;

import java.util.List;

class SmartRouteAppsLoaded implements Runnable {
    final AppListLoader owner;

    final List<AppInfo> selectedApps;

    final List<AppInfo> allApps;

    SmartRouteAppsLoaded(AppListLoader owner, List<AppInfo> selectedApps, List<AppInfo> allApps) {
        this.owner = owner;
        this.selectedApps = selectedApps;
        this.allApps = allApps;
    }

    @Override
    public void run() {
        // Arguments go in the constructor's order, selected apps first and then all apps.
        this.owner.activity.onAppsLoaded(this.selectedApps, this.allApps);
    }
}
