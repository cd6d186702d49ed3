/*
 * Holds one speed-test entry from the server, a location id and its result text, both null when
 * absent; LocationActivity copies the result onto the LocationInfo with the same id.
 */
package app.model;

import org.json.JSONObject;

public class LocationItem extends BaseVo {
    private String id;
    private String result;

    public LocationItem(JSONObject props) {
        id = props.optString("id", null);
        result = props.optString("result", null);
    }

    public String getId() {
        return id;
    }

    public String getResult() {
        return result;
    }
}
