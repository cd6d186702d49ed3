/*
 * Click listener that passes any click to MainActivity.onMainClick, ignoring which view was
 * clicked.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onMainClick();
    }
}
