/*
 * Reads the tunnel endpoint from an acquire reply; a missing host is null and a missing port is 0,
 * and MainActivity passes both straight to the tunnel.
 */
package app.model;

import org.json.JSONObject;

public class AcquireVo extends BaseVo {
    private String host;
    private int port;

    public AcquireVo(JSONObject props) {
        host = props.optString("host", null);
        port = props.optInt("port");
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
