package app.model;

import org.json.JSONObject;

public class TicketItem extends BaseVo {
    private long id;
    private String content;
    private boolean fromUser;
    private long createTime;

    public TicketItem(JSONObject props) {
        id = props.optLong("id");
        content = props.optString("content", null);
        fromUser = props.optBoolean("fromUser");
        createTime = props.optLong("createTime");
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isFromUser() {
        return fromUser;
    }

    public long getCreateTime() {
        return createTime;
    }
}
