/*
 * Submits a new support ticket from TicketActivity. It trims the text input and rejects empty text
 * with a toast. Otherwise it builds a request to the new-ticket path with the user's credentials,
 * client details, the text and the activity's log, and sends it asynchronously with sendCallback.
 * It then opens the sending dialog.
 */
package com.bramevik.supervpnfree.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.model.UserAccount;
import app.util.AppUtil;

import com.techno.freshvpn.R;

class TicketSendListener implements View.OnClickListener {
    final EditText contentInput;

    final TicketActivity activity;

    TicketSendListener(TicketActivity activity, EditText contentInput) {
        this.activity = activity;
        this.contentInput = contentInput;
    }

    @Override
    public void onClick(View view) {
        // Trimming means input made only of spaces counts as empty.
        String content = this.contentInput.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this.activity, R.string.error_content_empty, Toast.LENGTH_SHORT).show();
        } else {
            UserAccount user = this.activity.prefs.getUser();
            ApiRequest request = new ApiRequest();
            request.setHost(this.activity.prefs.getGatewayList());
            request.setPath("/api/ticket/new.json");
            request.addParam("username", user.getUsername());
            request.addParam("password", user.getPassword());
            request.addParam("signInUsername", user.getSignInUsername());
            request.addParam("signInPassword", user.getSignInPassword());
            request.addParam("loginType", user.getLoginType() + "");
            request.addParam("platform", "a");
            request.addParam("channel", AppUtil.getChannel(this.activity));
            request.addParam("alias", AppUtil.getAlias(this.activity));
            request.addParam("fromUser", "true");
            request.addParam("content", content);
            // The activity's log text travels with the ticket in the "log" parameter.
            request.addParam("log", this.activity.getLog());
            ApiClient.requestAsync(request, this.activity.sendCallback);
            // The dialog opens after the request is started, and TicketSendCallback closes it on
            // success, on failure and on an unsuccessful result.
            TicketActivity.openDialog(this.activity, this.activity.sendingDialog);
        }
    }
}
