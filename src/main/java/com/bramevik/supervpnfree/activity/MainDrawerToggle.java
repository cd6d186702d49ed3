/*
 * Drawer toggle for MainActivity's action bar. After the base class has updated its own state, it
 * invalidates the options menu each time the drawer fully opens or closes, so the menu is rebuilt
 * for the new drawer state.
 */
package com.bramevik.supervpnfree.activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    /**
     * The base class uses hostActivity, while activity is kept for the menu calls; the two string
     * resources describe the open and close actions.
     */
    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerLayout, openDescRes, closeDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.activity.invalidateOptionsMenu();
    }
}
