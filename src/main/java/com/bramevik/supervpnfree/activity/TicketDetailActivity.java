/*
 * Shows one ticket's conversation and sends replies. onCreate reads the ticket id from the "id"
 * intent extra, reuses the ticket list layout and adapter, sets TicketReplyListener on the send
 * button, and requests the ticket detail with this activity as callback. onResult fills the
 * adapter with the returned tickets and clears the reply box. An unsuccessful result falls back to
 * the network-error toast in onFailure.
 */
package com.bramevik.supervpnfree.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.Prefs;
import app.model.TicketResponse;

import com.bramevik.supervpnfree.activity.adapter.TicketAdapter;
import com.techno.freshvpn.R;

public class TicketDetailActivity extends BaseAppCompatActivity implements ResultCallback<TicketResponse> {
    Prefs prefs;
    String ticketId;
    EditText replyInput;
    TicketAdapter messageAdapter;
    // The detail and a reply both answer with the conversation.
    ResultCallback<TicketResponse> replyCallback = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list's layout; its empty view stays hidden.
        setContentView(R.layout.activity_ticket);
        prefs = Prefs.getInstance(this);
        // Null when the intent carries no "id" extra.
        ticketId = getIntent().getStringExtra("id");
        replyInput = findViewById(R.id.content_input);
        messageAdapter = new TicketAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(messageAdapter);
        findViewById(R.id.send_button).setOnClickListener(new TicketReplyListener(this));
        ApiRequest request = ApiRequest.withUser(prefs, "/api/ticket/ticketDetail.json");
        request.addParam("ticketId", ticketId);
        ApiClient.requestAsync(request, replyCallback);
    }

    @Override
    public void onFailure() {
        Toast.makeText(this, R.string.network_error_retry, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(ApiResult<TicketResponse> result) {
        if (result.isSuccess()) {
            messageAdapter.setTickets(result.getData().getTickets());
            // This clear also runs after the first detail load, when the box is still empty.
            replyInput.setText("");
        } else {
            onFailure();
        }
    }
}
