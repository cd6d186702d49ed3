package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's DrawerLayout: the first child is the content, the second the drawer,
 * shown over the content while open. Listeners hear each opening and closing.
 */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<DrawerListener>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getDrawer().setVisibility(GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * The drawer is simply child 1 here; AndroidX finds drawers by their layout_gravity.
     */
    private View getDrawer() {
        return getChildAt(1);
    }

    public boolean isDrawerOpen() {
        return getDrawer().getVisibility() == VISIBLE;
    }

    /**
     * Opens at once and takes no gravity argument; AndroidX animates the drawer and then notifies
     * its listeners.
     */
    public void openDrawer() {
        if (!isDrawerOpen()) {
            getDrawer().setVisibility(VISIBLE);
            for (DrawerListener listener : listeners) {
                listener.onDrawerOpened(getDrawer());
            }
        }
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            getDrawer().setVisibility(GONE);
            for (DrawerListener listener : listeners) {
                listener.onDrawerClosed(getDrawer());
            }
        }
    }
}
