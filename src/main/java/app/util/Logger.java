/*
 * Writes each message to the Android log and to an in-memory buffer capped at MAX_LINES.
 */
package app.util;

import android.util.Log;

import java.util.LinkedList;

/**
 * Logs and keeps the most recent lines, which a new ticket sends along as its log.
 */
public class Logger {
    private static final int MAX_LINES = 100;
    private static final LinkedList<String> lines = new LinkedList<String>();

    public static synchronized void log(String msg) {
        Log.d("freshvpn", msg);
        lines.add(msg);
        // Past 100 lines the oldest line is dropped; for example, the 101st call removes the
        // first.
        if (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }

    /**
     * Both methods lock the class, so a log call from a worker thread can't change the list while
     * this loop walks it.
     */
    public static synchronized String getLog() {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }
}
