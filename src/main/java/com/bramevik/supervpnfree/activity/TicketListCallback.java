/*
 * Fills TicketActivity from a ticket list reply. A successful reply with tickets is given to the
 * adapter and the list is shown. A successful empty reply shows the empty view with the no-tickets
 * text. An unsuccessful reply sets the retry text and shows the error state, and a network failure
 * shows the error state without changing the text.
 */
package com.bramevik.supervpnfree.activity;

import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.TicketItem;
import app.model.TicketResponse;

import com.techno.freshvpn.R;

import java.util.List;

class TicketListCallback implements ResultCallback<TicketResponse> {
    final TicketActivity activity;

    TicketListCallback(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        this.activity.showError();
    }

    @Override
    public void onResult(ApiResult<TicketResponse> result) {
        if (result.isSuccess()) {
            TicketResponse response = result.getData();
            List<TicketItem> tickets = response.getTickets();
            // An empty list still counts as a successful reply, but it takes the empty-view path.
            if (tickets.size() > 0) {
                this.activity.ticketAdapter.setTickets(tickets);
                this.activity.showTickets();
            } else {
                this.activity.emptyView.setText(R.string.ticket_empty);
                this.activity.showEmpty();
            }
        } else {
            this.activity.emptyView.setText(R.string.network_error_retry);
            this.activity.showError();
        }
    }
}
