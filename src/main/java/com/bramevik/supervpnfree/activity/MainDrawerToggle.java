package com.bramevik.supervpnfree.activity;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Both overridden callbacks call the parent first, then invalidateOptionsMenu so the menu is
 * rebuilt.
 */
class MainDrawerToggle extends androidx.appcompat.app.c_2 {
    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        // The two description resource ids are passed unchanged to the parent constructor.
        super(hostActivity, drawerLayout, openDescRes, closeDescRes);
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        super.a(view);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void b(View view) {
        super.b(view);
        this.activity.invalidateOptionsMenu();
    }
}
