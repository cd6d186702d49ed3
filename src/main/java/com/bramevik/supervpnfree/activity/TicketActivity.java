package com.bramevik.supervpnfree.activity;

// SKELETON
public class TicketActivity extends BaseAppCompatActivity {
    app.model.Prefs prefs;
    com.bramevik.supervpnfree.activity.adapter.TicketAdapter ticketAdapter;
    android.widget.TextView emptyView;
    TicketSendCallback sendCallback;
    android.app.Dialog sendingDialog;
    void showTickets() {}
    void showEmpty() {}
    void showError() {}
    void reload() {}
    void onTicketSent() {}
    String getLog() { return null; }
    static void access$3000(TicketActivity a, android.app.Dialog d) {}
    static void access$3200(TicketActivity a, android.app.Dialog d) {}
}
