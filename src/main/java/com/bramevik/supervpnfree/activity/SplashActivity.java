/*
 * Shows the splash layout, then posts a SplashNavigator to run after the delay that Prefs returns
 * as the splash time.
 */
package com.bramevik.supervpnfree.activity;

import android.os.Bundle;
import android.os.Handler;

import app.model.Prefs;

import com.techno.freshvpn.R;

public class SplashActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The no-argument Handler binds to the current thread's looper, which is the main one
        // inside onCreate.
        new Handler().postDelayed(new SplashNavigator(this), Prefs.getInstance(this).getSplashTime());
    }
}
