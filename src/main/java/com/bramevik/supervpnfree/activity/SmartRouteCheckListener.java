/*
 * Checkbox handler on the smart route screen. The smart proxy flag is stored as the opposite of
 * the checkbox state, and the app list is shown only when that flag is true.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;
import android.widget.CheckBox;

class SmartRouteCheckListener implements View.OnClickListener {
    final SmartRouteActivity activity;

    SmartRouteCheckListener(SmartRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For example, checking the box sets smart proxy to false and hides the app list.
        if (((CheckBox)view).isChecked()) {
            this.activity.prefs.setSmartProxyEnabled(false);
            this.activity.appListView.setVisibility(View.GONE);
        } else {
            this.activity.prefs.setSmartProxyEnabled(true);
            this.activity.appListView.setVisibility(View.VISIBLE);
        }
    }
}
