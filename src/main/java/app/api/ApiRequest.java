/*
 * Builds one call to the gateway API: a list of gateways to try, a path, and a JSON object of
 * string params, which getBody wraps into a single JSON text. withUser is the usual entry point,
 * filling the gateways from Prefs and signing with the stored account's username and password.
 * Screens that send without an account build the request by hand through setHost, setPath and
 * addParam. markFailed records gateways that did not answer and logs each one once.
 */
package app.api;

import app.model.Prefs;
import app.model.UserAccount;
import app.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    private List<String> gateways = new ArrayList<String>();
    private Set<String> failedGateways = new HashSet<String>();
    private String path;
    private JSONObject params = new JSONObject();

    // A request on behalf of the stored user, who signs it with the username and password.
    public static ApiRequest withUser(Prefs prefs, String path) {
        UserAccount user = prefs.getUser();
        ApiRequest request = new ApiRequest();
        request.setHost(prefs.getGatewayList());
        request.setPath(path);
        request.addParam("username", user.getUsername());
        request.addParam("password", user.getPassword());
        return request;
    }

    public void setHost(List<String> gateways) {
        // Copies the list, so later changes to the caller's list don't reach this request.
        this.gateways = new ArrayList<String>(gateways);
    }

    public List<String> getGateways() {
        return gateways;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void addParam(String name, String value) {
        try {
            // A second addParam with the same name replaces the earlier value.
            params.put(name, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // The path and the params travel together as one JSON object.
    public String getBody() {
        try {
            // A fresh wrapper is built on each call, so params added after an earlier getBody
            // still show up; for example, path "/x" with one param gives
            // {"path":"/x","params":{"username":"..."}}.
            JSONObject body = new JSONObject();
            body.put("path", path);
            body.put("params", params);
            return body.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void markFailed(String gateway) {
        // add returns false for a gateway already in the set, so each gateway is logged only once
        // per request.
        if (failedGateways.add(gateway)) {
            Logger.log("gateway failed: " + gateway);
        }
    }
}
