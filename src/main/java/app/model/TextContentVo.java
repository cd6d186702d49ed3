/*
 * Reads an optional "content" string from a JSON object; ApiClient builds it for the FAQ and
 * privacy replies.
 */
package app.model;

import org.json.JSONObject;

public class TextContentVo extends BaseVo {
    private String content;
    
    /**
     * A missing key leaves content null; read errors are printed, not thrown.
     */
    public TextContentVo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("content")) {
                this.content = jsonObject.getString("content");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getContent() {
        return content;
    }
}
