/*
 * Empties the app's internal and external cache folders by deleting their contents recursively,
 * keeping the folders themselves.
 */
package app.common.core.util;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    /**
     * Deletes everything in the internal and external cache folders.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A missing external cache folder, or a listing that fails, gives null and stops here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children go first, because a directory that is not empty cannot be deleted.
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
