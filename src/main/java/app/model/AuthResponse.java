/*
 * Unpacks a sign-in reply into the account, the server and product lists, the route strings, an
 * optional notice and several plain fields. Missing arrays become empty lists, because the
 * fromJson helpers and the routes loop both skip a null array. Missing strings become null, and a
 * missing expiry becomes 0.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthResponse extends BaseVo {
    private UserAccount user;
    private List<LocationInfo> servers;
    private List<String> routes = new ArrayList<String>();
    private List<ProductVo> products;
    private ActivityInfo notice;
    private String token;
    private String config;
    private String settings;
    private long expiry;

    public AuthResponse(JSONObject props) {
        user = new UserAccount(props.optJSONObject("user"));
        servers = LocationInfo.fromJson(props.optJSONArray("servers"));
        products = ProductVo.fromJson(props.optJSONArray("products"));
        JSONArray array = props.optJSONArray("routes");
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns a non-string element, such as a number, into its text.
            routes.add(array.optString(i));
        }
        // notice stays null unless the key is present at all.
        if (props.has("notice")) {
            notice = new ActivityInfo(props.optJSONObject("notice"));
        }
        token = props.optString("token", null);
        config = props.optString("config", null);
        settings = props.optString("settings", null);
        expiry = props.optLong("expiry");
    }

    public UserAccount getUser() {
        return user;
    }

    public List<LocationInfo> getServers() {
        return servers;
    }

    public List<String> getRoutes() {
        return routes;
    }

    public List<ProductVo> getProducts() {
        return products;
    }

    public ActivityInfo getNotice() {
        return notice;
    }

    public String getToken() {
        return token;
    }

    public String getConfig() {
        return config;
    }

    public String getSettings() {
        return settings;
    }

    public long getExpiry() {
        return expiry;
    }
}
