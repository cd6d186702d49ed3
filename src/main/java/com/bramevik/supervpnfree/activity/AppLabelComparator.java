/*
 * Orders installed apps by display label, ignoring case, so the app lists come out alphabetical;
 * AppListLoader builds it with the package manager it uses to load each label.
 */
package com.bramevik.supervpnfree.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

class AppLabelComparator implements Comparator<ApplicationInfo> {
    /**
     * Stored but not read by compare.
     */
    final AppListLoader owner;

    final PackageManager packageManager;

    AppLabelComparator(AppListLoader owner, PackageManager packageManager) {
        this.owner = owner;
        this.packageManager = packageManager;
    }

    @Override
    public int compare(ApplicationInfo first, ApplicationInfo second) {
        String firstLabel = first.loadLabel(this.packageManager).toString();
        String secondLabel = second.loadLabel(this.packageManager).toString();
        // Both labels are lowercased before comparing, so "zoom" and "Alarm" compare as "alarm"
        // and "zoom", and Alarm sorts first. Labels are loaded again on every comparison, not
        // cached.
        return firstLabel.toLowerCase().compareTo(secondLabel.toLowerCase());
    }
}
