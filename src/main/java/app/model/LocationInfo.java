/*
 * Models one server location: id and name come from JSON, while the speed-test result is set later
 * and kept only in memory. toJson and fromJson mirror each other over id and name, so a list can
 * be stored as text and read back. Identity rests on id alone.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationInfo extends BaseVo {
    private String id;
    private String name;
    private String result;

    public LocationInfo() {
    }

    public LocationInfo(JSONObject props) {
        id = props.optString("id", null);
        name = props.optString("name", null);
    }

    public static String toJson(List<LocationInfo> list) {
        JSONArray array = new JSONArray();
        try {
            for (LocationInfo info : list) {
                // org.json's put drops a key that is given null, so a missing name is left out and
                // reads back as null through optString.
                array.put(new JSONObject().put("id", info.id).put("name", info.name));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Malformed text throws JSONException; the array overload below returns an empty list for a
     * null array.
     */
    public static List<LocationInfo> fromJson(String json) throws JSONException {
        return fromJson(new JSONArray(json));
    }

    static List<LocationInfo> fromJson(JSONArray array) {
        List<LocationInfo> list = new ArrayList<LocationInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new LocationInfo(array.optJSONObject(i)));
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        // Name and result are ignored; a null id never matches, not even another null id.
        return o instanceof LocationInfo && id != null && id.equals(((LocationInfo) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    // The latest speed-test result; it is not stored with the list.
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
