/*
 * Click listener that reloads TicketActivity's ticket list, ignoring which view was clicked.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;

class TicketClickListener implements View.OnClickListener {
    final TicketActivity activity;

    TicketClickListener(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.reload();
    }
}
