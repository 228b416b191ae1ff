package app.common.core.util;

import android.util.Log;

/**
 * Writes a tagged record to the log.
 */
public class Recorder {

    public static void record(String tag, String message) {
        Log.i("Recorder", tag + " " + message);
    }
}
