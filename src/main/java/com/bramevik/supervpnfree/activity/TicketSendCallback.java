/*
 * Handles the reply to a new-ticket request from TicketActivity. On success it dismisses the
 * sending dialog if there is one and calls onTicketSent. On a network failure or an unsuccessful
 * result it shows a short error toast and closes the dialog through TicketActivity.closeDialog.
 */
package com.bramevik.supervpnfree.activity;

import android.widget.Toast;

import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.TicketResponse;

import com.techno.freshvpn.R;

class TicketSendCallback implements ResultCallback<TicketResponse> {
    final TicketActivity activity;

    TicketSendCallback(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.activity, R.string.ticket_send_error, Toast.LENGTH_SHORT).show();
        TicketActivity.closeDialog(this.activity, this.activity.sendingDialog);
    }

    @Override
    public void onResult(ApiResult<TicketResponse> result) {
        if (result.isSuccess()) {
            // The success path dismisses the dialog directly, with its own null check, instead of
            // going through closeDialog.
            if (this.activity.sendingDialog != null) {
                this.activity.sendingDialog.dismiss();
            }

            this.activity.onTicketSent();
        } else {
            Toast.makeText(this.activity, R.string.ticket_send_error, Toast.LENGTH_SHORT).show();
            TicketActivity.closeDialog(this.activity, this.activity.sendingDialog);
        }

    }
}
