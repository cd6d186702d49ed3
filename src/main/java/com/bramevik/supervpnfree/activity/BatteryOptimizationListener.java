/*
 * Dialog button handler that asks the system to exempt this app from battery optimizations. It
 * dismisses the dialog, then opens the system request screen for this package with request code
 * 110. If starting that screen throws, it shows an error toast and sets the battery-prompt skip
 * flag in prefs.
 */
package com.bramevik.supervpnfree.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.techno.freshvpn.R;

class BatteryOptimizationListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    BatteryOptimizationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            String packageName = this.activity.getPackageName();
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            // The data URI names this app as "package:" followed by its package name.
            intent.setData(Uri.parse("package:" + packageName));
            this.activity.startActivityForResult(intent, 110);
        } catch (Exception e) {
            Toast.makeText(this.activity, R.string.battery_save_error, Toast.LENGTH_LONG).show();
            // This is the same skip flag that MainCheckedListener sets from the dialog's checkbox.
            this.activity.prefs.setBatterySaveSkip(true);
        }
    }
}
