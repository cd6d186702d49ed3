package com.bramevik.supervpnfree.activity;

// SKELETON
public class TicketDetailActivity extends BaseAppCompatActivity {
    app.model.Prefs prefs;
    String ticketId;
    android.widget.EditText replyInput;
    app.api.ResultCallback<app.model.TicketResponse> replyCallback;
}
