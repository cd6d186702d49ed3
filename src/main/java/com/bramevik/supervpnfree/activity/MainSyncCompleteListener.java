/*
 * Runs when a Play services task finishes, then shows the user stored in prefs and refreshes
 * MainActivity. The task's result is never checked, so this happens whether the task succeeded or
 * failed.
 */
package com.bramevik.supervpnfree.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.UserAccount;

class MainSyncCompleteListener implements OnCompleteListener<Void> {
    final MainActivity activity;

    MainSyncCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        UserAccount user = this.activity.prefs.getUser();
        MainActivity.showUser(this.activity, user);
        MainActivity.refresh(this.activity, true);
    }
}
