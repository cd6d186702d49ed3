/*
 * Wraps the speed-test reply's items array as LocationItem objects, kept in reply order.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationListResponse extends BaseVo {
    private List<LocationItem> items = new ArrayList<LocationItem>();

    public LocationListResponse(JSONObject props) {
        // A missing or non-array items key leaves the list empty rather than null.
        JSONArray array = props.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new LocationItem(array.optJSONObject(i)));
        }
    }

    public List<LocationItem> getItems() {
        return items;
    }
}
