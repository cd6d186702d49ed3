/*
 * Holds the device's own account, the optional signed-in account and the sign-in type, read from
 * and written to the same JSON keys. toJson mirrors the constructor, so feeding its output back in
 * restores the account. MainActivity titles the screen from loginType: above 0 shows the sign-in
 * name, otherwise the device username.
 */
package app.model;

import org.json.JSONObject;

public class UserAccount extends BaseVo {
    private long userId;
    private String username;
    private String password;
    private String signInUsername;
    private String signInPassword;
    private int loginType;
    private String channel;

    public UserAccount(JSONObject props) {
        userId = props.optLong("userId");
        username = props.optString("username", null);
        password = props.optString("password", null);
        signInUsername = props.optString("signInUsername", null);
        signInPassword = props.optString("signInPassword", null);
        loginType = props.optInt("loginType");
        channel = props.optString("channel", null);
    }

    public String toJson() {
        try {
            JSONObject props = new JSONObject();
            // Null strings are dropped by put and read back as null by optString, so the round
            // trip holds.
            props.put("userId", userId);
            props.put("username", username);
            props.put("password", password);
            props.put("signInUsername", signInUsername);
            props.put("signInPassword", signInPassword);
            props.put("loginType", loginType);
            props.put("channel", channel);
            return props.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null only when building the JSON throws.
        return null;
    }

    // Drops the signed-in account; the device's own account stays.
    public void reset() {
        signInUsername = null;
        signInPassword = null;
        // loginType 0 makes MainActivity.showUser fall back to the device username.
        loginType = 0;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSignInUsername() {
        return signInUsername;
    }

    public String getSignInPassword() {
        return signInPassword;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getChannel() {
        return channel;
    }
}
