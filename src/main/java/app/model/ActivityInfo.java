/*
 * Holds five optional strings read from a JSON object and can write them back as JSON text, which
 * is how Prefs stores the value.
 */
package app.model;

import org.json.JSONObject;

public class ActivityInfo extends BaseVo {
    private String key;
    private String desc;
    private String action;
    private String targetText;
    private String targetUrl;

    /**
     * Each key is read only when present. A failing read stops the rest, leaving later fields
     * null, and the error is only printed.
     */
    public ActivityInfo(JSONObject props) {
    	try {
            if (props.has("key")) {
                this.key = props.getString("key");
            }
            if (props.has("desc")) {
                this.desc = props.getString("desc");
            }
            if (props.has("action")) {
                this.action = props.getString("action");
            }
            if (props.has("targetText")) {
                this.targetText = props.getString("targetText");
            }
            if (props.has("targetUrl")) {
                this.targetUrl = props.getString("targetUrl");
            }
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
    /**
     * JSONObject.put with a null value removes the key, so unset fields are left out, and the
     * constructor reads them back as null. Returns null only if building the text fails.
     */
    public String toJson() {
        try {
            JSONObject props = new JSONObject();
            props.put("key", key);
            props.put("desc", desc);
            props.put("action", action);
            props.put("targetText", targetText);
            props.put("targetUrl", targetUrl);
            return props.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
