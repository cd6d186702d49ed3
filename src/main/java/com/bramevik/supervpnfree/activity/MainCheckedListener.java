/*
 * Checkbox listener that saves the battery-prompt skip flag from the checked state and closes
 * MainActivity's current dialog if one is open.
 */
package com.bramevik.supervpnfree.activity;

import android.widget.CompoundButton;

class MainCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.prefs.setBatterySaveSkip(isChecked);
        // Both checking and unchecking close the dialog, because every change takes this same
        // path.
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
    }
}
