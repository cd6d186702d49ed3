/*
 * Support-ticket list screen. onCreate wires the list, the retry and send buttons and a sending
 * dialog, then reload fetches the user's tickets asynchronously into TicketListCallback. show
 * switches the list, the empty view and the retry button together for the three states.
 * onTicketSent clears the input and reloads, and an activity result with request code 2003 also
 * reloads. openDialog and closeDialog show or dismiss a given dialog for helper classes.
 */
package com.bramevik.supervpnfree.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.model.Prefs;
import app.util.Logger;

import com.bramevik.supervpnfree.activity.adapter.TicketAdapter;
import com.techno.freshvpn.R;

public class TicketActivity extends BaseAppCompatActivity {
    Prefs prefs;
    TicketAdapter ticketAdapter;
    ListView listView;
    TextView emptyView;
    View retryButton;
    EditText contentInput;
    TicketSendCallback sendCallback;
    Dialog sendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        prefs = Prefs.getInstance(this);
        listView = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        retryButton = findViewById(R.id.retry_button);
        contentInput = findViewById(R.id.content_input);
        ticketAdapter = new TicketAdapter(this);
        listView.setAdapter(ticketAdapter);
        listView.setOnItemClickListener(new TicketItemClickListener(this));
        retryButton.setOnClickListener(new TicketClickListener(this));
        // The send listener gets the input view itself, so it reads the text when the button is
        // clicked.
        findViewById(R.id.send_button).setOnClickListener(new TicketSendListener(this, contentInput));
        sendCallback = new TicketSendCallback(this);
        sendingDialog = new AlertDialog.Builder(this).setMessage(R.string.ticket_sending).create();
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code triggers a reload; the result code and the data are ignored.
        if (requestCode == 2003) {
            reload();
        }
    }

    void reload() {
        ApiClient.requestAsync(ApiRequest.withUser(prefs, "/api/ticket/listTicket.json"), new TicketListCallback(this));
    }

    void showTickets() {
        show(View.VISIBLE, View.GONE, View.GONE);
    }

    void showEmpty() {
        show(View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * Error differs from empty only by showing the retry button; the empty view is visible in both
     * states.
     */
    void showError() {
        show(View.GONE, View.VISIBLE, View.VISIBLE);
    }

    private void show(int list, int empty, int retry) {
        listView.setVisibility(list);
        emptyView.setVisibility(empty);
        retryButton.setVisibility(retry);
    }

    void onTicketSent() {
        // Clears the typed content, then fetches the list again so that it reflects the send.
        contentInput.setText("");
        reload();
    }

    String getLog() {
        return Logger.getLog();
    }

    static void openDialog(TicketActivity activity, Dialog dialog) {
        dialog.show();
    }

    static void closeDialog(TicketActivity activity, Dialog dialog) {
        dialog.dismiss();
    }
}
