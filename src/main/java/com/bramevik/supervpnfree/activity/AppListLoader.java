/*
 * Builds the smart-route app lists on a background thread and hands them back to
 * SmartRouteActivity. run asks the package manager for installed apps, sorts them by label with
 * AppLabelComparator, and drops system apps whose label looks like a package name. It then
 * collects every remaining app, plus a second list of those whose package is in the saved
 * selection. Both lists are posted to the UI thread through SmartRouteAppsLoaded, which calls
 * onAppsLoaded.
 */
package com.bramevik.supervpnfree.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.model.AppInfo;
import app.util.InstalledApps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class AppListLoader implements Runnable {
    final SmartRouteActivity activity;

    AppListLoader(SmartRouteActivity activity) {
        this.activity = activity;
    }

    // Loads the lists again off the main thread.
    void reload() {
        // Each call starts a new thread, so reloads that overlap can run at once and each one
        // posts its own result.
        new Thread(this).start();
    }

    @Override
    public void run() {
        PackageManager packageManager = this.activity.getPackageManager();
        List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // Sorting before the single pass keeps both lists in label order, because selectedApps is
        // filled in the same loop.
        Collections.sort(installedApps, new AppLabelComparator(this, packageManager));
        ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
        ArrayList<AppInfo> selectedApps = new ArrayList<AppInfo>();
        Set<String> selectedPackages = InstalledApps.getSelectedPackages();
        Iterator<ApplicationInfo> iterator = installedApps.iterator();
        while (iterator.hasNext()) {
            ApplicationInfo info = iterator.next();
            String label = info.loadLabel(packageManager).toString();
            // Skip apps whose label is just a package name
            if (SmartRouteActivity.isSystemApp(this.activity, info) && (label.startsWith("com.") || label.startsWith("org."))) continue;
            AppInfo appInfo = new AppInfo();
            appInfo.applicationInfo = info;
            // The real package name stays in applicationInfo.
            appInfo.label = label;
            allApps.add(appInfo);
            // A selected app is added to both lists as the same AppInfo object.
            if (!selectedPackages.contains(info.packageName)) continue;
            selectedApps.add(appInfo);
        }
        // The lists are filled on the worker thread and are handed to the UI thread only through
        // this post.
        this.activity.runOnUiThread(new SmartRouteAppsLoaded(this, selectedApps, allApps));
    }
}
