package app.common.core.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * Lets the gallery see a file that was just saved.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
