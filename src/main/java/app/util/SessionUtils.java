/*
 * Derives an account name from the stored device id, so the name stays the same on every call.
 */
package app.util;

import android.content.Context;

import app.model.Prefs;

public class SessionUtils {
    // A device's username comes from its stored device id, so it stays the same across runs.
    public static String generateUsername(Context context) {
        String id = Prefs.getInstance(context).getDeviceId().replace("-", "");
        // Needs at least 12 characters after the dashes are removed; for example,
        // "0123-4567-89ab-cdef" gives "u0123456789ab".
        return "u" + id.substring(0, 12);
    }
}
