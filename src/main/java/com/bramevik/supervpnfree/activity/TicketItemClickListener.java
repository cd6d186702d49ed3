/*
 * Opens the detail screen for a tapped ticket. The ticket is taken from the row view's tag.
 */
package com.bramevik.supervpnfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.TicketItem;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final TicketActivity activity;

    TicketItemClickListener(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must carry its TicketItem as the tag; a row without one fails when getId is
        // called.
        TicketItem ticket = (TicketItem)view.getTag();
        Intent intent = new Intent(this.activity, TicketDetailActivity.class);
        intent.putExtra("id", String.valueOf(ticket.getId()));
        // The id is passed as a string in the "id" extra, and request code 2003 lets
        // TicketActivity tell this result apart.
        this.activity.startActivityForResult(intent, 2003);
    }
}
