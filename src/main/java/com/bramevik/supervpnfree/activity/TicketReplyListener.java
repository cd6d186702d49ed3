/*
 * Sends a reply on an open ticket from TicketDetailActivity. On click it reads the reply box, and
 * if the text is not empty it builds an API request and sends it asynchronously with the
 * activity's replyCallback. Empty text instead gives a short toast.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.model.UserAccount;
import app.util.AppUtil;

import com.techno.freshvpn.R;

class TicketReplyListener implements View.OnClickListener {
    final TicketDetailActivity activity;

    TicketReplyListener(TicketDetailActivity activity) {
        this.activity = activity;
    }

    private void sendReply() {
        String content = this.activity.replyInput.getText().toString();
        // Unlike the new-ticket form, the text is not trimmed, so a reply made only of spaces is
        // still sent.
        if (!content.equals("") && content != null) {
            UserAccount user = this.activity.prefs.getUser();
            ApiRequest request = new ApiRequest();
            // The host is set from the whole stored gateway list.
            request.setHost(this.activity.prefs.getGatewayList());
            request.setPath("/api/ticket/reply.json");
            request.addParam("username", user.getUsername());
            request.addParam("password", user.getPassword());
            request.addParam("signInUsername", user.getSignInUsername());
            request.addParam("signInPassword", user.getSignInPassword());
            // loginType is turned into a string by joining it with an empty string.
            request.addParam("loginType", user.getLoginType() + "");
            request.addParam("platform", "a");
            request.addParam("channel", AppUtil.getChannel(this.activity));
            request.addParam("alias", AppUtil.getAlias(this.activity));
            // ticketId is read from the activity, so it must be set before any reply is sent.
            request.addParam("ticketId", this.activity.ticketId);
            request.addParam("fromUser", "true");
            request.addParam("content", content);
            // No sending dialog is opened here, unlike TicketSendListener.
            ApiClient.requestAsync(request, this.activity.replyCallback);
        } else {
            Toast.makeText(this.activity, R.string.error_content_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        this.sendReply();
    }
}
