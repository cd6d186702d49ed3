/*
 * Drawer list handler that reads the item's index from the clicked row's tag and passes it to
 * MainActivity's drawer items.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = view.getTag();
        // Rows with no tag are ignored; any tag that is present must be an Integer, or the cast
        // throws.
        if (tag != null) {
            this.activity.drawerItems.selectItem(((Integer)tag).intValue());
        }

    }
}
