/*
 * Reads the channel and alias from Prefs for requests, such as registration, that send them.
 */
package app.util;

import android.content.Context;

import app.model.Prefs;

public class AppUtil {
    public static String getChannel(Context context) {
        return Prefs.getInstance(context).getChannel();
    }

    public static String getAlias(Context context) {
        return Prefs.getInstance(context).getAlias();
    }
}
