package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for AppCompat's drawer toggle: it listens to the drawer layout and, when the drawer
 * opens or closes, shows the matching description as the drawer's content description.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final int openDescRes;
    private final int closeDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        this.activity = activity;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
        // Registers itself here, whereas the AndroidX toggle has to be added by the caller through
        // addDrawerListener.
        drawerLayout.addDrawerListener(this);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        drawerView.setContentDescription(activity.getString(openDescRes));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerView.setContentDescription(activity.getString(closeDescRes));
    }
}
