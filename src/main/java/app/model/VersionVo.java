/*
 * Holds an app version's code, name and download url from JSON. toJson writes the same three keys,
 * so the text can be stored and read back through the constructor. A missing code reads as 0 and
 * missing strings as null.
 */
package app.model;

import org.json.JSONObject;

public class VersionVo extends BaseVo {
    private int versionCode;
    private String versionName;
    private String url;

    public VersionVo(JSONObject props) {
        versionCode = props.optInt("versionCode");
        versionName = props.optString("versionName", null);
        url = props.optString("url", null);
    }

    public String toJson() {
        try {
            JSONObject props = new JSONObject();
            props.put("versionCode", versionCode);
            props.put("versionName", versionName);
            props.put("url", url);
            return props.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null only when building the JSON throws.
        return null;
    }
}
