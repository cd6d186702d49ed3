/*
 * Chooses the first real screen after the splash. With no stored user it generates a username and
 * opens AutoRegisterActivity with it in the "I_USERNAME" extra. Otherwise it opens MainActivity.
 */
package com.bramevik.supervpnfree.activity;

import android.content.Intent;

import app.model.Prefs;
import app.util.SessionUtils;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Prefs.getInstance(this.activity).getUser() == null) {
            String username = SessionUtils.generateUsername(this.activity);
            Intent registerIntent = new Intent(this.activity, AutoRegisterActivity.class);
            registerIntent.putExtra("I_USERNAME", username);
            this.activity.startActivity(registerIntent);
        } else {
            Intent mainIntent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(mainIntent);
        }
        // The splash activity finishes on both paths, so back does not return to it.
        this.activity.finish();
    }
}
