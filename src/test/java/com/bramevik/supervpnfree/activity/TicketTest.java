/*
 * Exercises the support-ticket screens against the test gateway: sending tickets, opening a
 * conversation, replying and reloading, and the retry path after an undecodable reply. send()
 * fills an input and clicks send_button, an id both screens use. Each step then polls an adapter
 * count, because replies arrive asynchronously.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.techno.freshvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TicketTest extends AppTest {
    private static void send(Activity screen, EditText input, String text) {
        input.setText(text);
        screen.findViewById(R.id.send_button).performClick();
    }

    @Test
    public void sentTicketsShowInOrderAndARowOpensItsConversation() throws Exception {
        // The gateway answers ticket paths only for a known username and password, so the app is
        // started first.
        startMain();
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class).setup().get();
        // Whitespace alone counts as empty: a toast shows and the sending dialog never opens.
        send(ticket, ticket.contentInput, "  ");
        assertEquals(ticket.getString(R.string.error_content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(ticket.sendingDialog.isShowing());
        send(ticket, ticket.contentInput, "first");
        waitFor(() -> ticket.ticketAdapter.getCount() == 1);
        send(ticket, ticket.contentInput, "second");
        waitFor(() -> ticket.ticketAdapter.getCount() == 2);
        // The gateway appends new tickets, so the second ticket is row 1, and the input is cleared
        // after each send.
        assertEquals("second", ticket.ticketAdapter.getItem(1).getContent());
        assertEquals("", ticket.contentInput.getText().toString());

        ticket.listView.performItemClick(ticket.ticketAdapter.getView(0, null, ticket.listView), 0, 0);
        Intent intent = nextStarted();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.messageAdapter.getCount() == 1);
        assertEquals("first", detail.messageAdapter.getItem(0).getContent());
        send(detail, detail.replyInput, "more");
        waitFor(() -> detail.messageAdapter.getCount() == 2);
        assertEquals("more", detail.messageAdapter.getItem(1).getContent());
        assertEquals("", detail.replyInput.getText().toString());
        // Clearing the adapter first means a count of 2 can only come from a reload triggered by
        // the detail screen's RESULT_OK.
        ticket.ticketAdapter.clear();
        shadowOf(ticket).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> ticket.ticketAdapter.getCount() == 2);
    }

    @Test
    public void failedListShowsRetryWhoseButtonLoadsTheEmptyList() throws Exception {
        startMain();
        server.garbled = true;
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class).setup().get();
        waitFor(() -> ticket.retryButton.getVisibility() == View.VISIBLE);
        // The retry text sits on the empty view; after a good reply the list is empty, so that
        // view switches to ticket_empty.
        assertEquals(ticket.getString(R.string.network_error_retry), ticket.emptyView.getText().toString());
        server.garbled = false;
        ticket.retryButton.performClick();
        waitFor(() -> ticket.retryButton.getVisibility() == View.GONE);
        assertEquals(ticket.getString(R.string.ticket_empty), ticket.emptyView.getText().toString());
    }
}
