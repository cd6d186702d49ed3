/*
 * Click listener that passes any click on its view to MainActivity.onMainButtonClick; which view
 * was clicked is ignored.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;

class MainButtonListener implements View.OnClickListener {
    final MainActivity activity;

    MainButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onMainButtonClick();
    }
}
