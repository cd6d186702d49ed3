/*
 * Holds the locations array of a reply; the list is empty, never null, when the key is missing.
 */
package app.model;

import java.util.List;

import org.json.JSONObject;

public class LocationVo extends BaseVo {
    private List<LocationInfo> locations;

    public LocationVo(JSONObject props) {
        locations = LocationInfo.fromJson(props.optJSONArray("locations"));
    }

    public List<LocationInfo> getLocations() {
        return locations;
    }
}
