package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for AppCompat's drawer toggle, under the name the app's code uses: it listens to the
 * drawer layout, runs a(View) when the drawer opens and b(View) when it closes, and shows the
 * matching description as the activity's title hint.
 */
public class c_2 implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final int openDescRes;
    private final int closeDescRes;

    public c_2(Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        this.activity = activity;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
        drawerLayout.addDrawerListener(this);
    }

    public void a(View drawerView) {
        drawerView.setContentDescription(activity.getString(openDescRes));
    }

    public void b(View drawerView) {
        drawerView.setContentDescription(activity.getString(closeDescRes));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(drawerView);
    }
}
