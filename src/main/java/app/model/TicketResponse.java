/*
 * Turns the reply's tickets array into TicketItem objects in reply order.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// A ticket list, or the messages of one ticket.
public class TicketResponse extends BaseVo {
    private List<TicketItem> tickets = new ArrayList<TicketItem>();

    public TicketResponse(JSONObject props) {
        // If tickets is missing or not an array, the list stays empty, so callers never see null.
        JSONArray array = props.optJSONArray("tickets");
        for (int i = 0; array != null && i < array.length(); i++) {
            tickets.add(new TicketItem(array.optJSONObject(i)));
        }
    }

    public List<TicketItem> getTickets() {
        return tickets;
    }
}
