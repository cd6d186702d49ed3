/*
 * Checks host text against a simple pattern before use.
 */
package app.util;

import java.util.regex.Pattern;

public class NetUtil {
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.-]+(:\\d{1,5})?");

    // A host name or address, with an optional port.
    public static boolean isValidHost(String host) {
        return host != null && HOST.matcher(host).matches();
    }
}
