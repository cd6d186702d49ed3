/*
 * Holds one ticket or message: a numeric id, 0 when absent, and its text, null when absent.
 */
package app.model;

import org.json.JSONObject;

public class TicketItem extends BaseVo {
    private long id;
    private String content;

    public TicketItem(JSONObject props) {
        id = props.optLong("id");
        content = props.optString("content", null);
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
