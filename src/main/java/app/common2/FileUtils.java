package app.common2;

import java.io.File;

/**
 * Folder helpers for the download and save jobs.
 */
public class FileUtils {

    /**
     * Makes the folder at path with every missing parent; an existing folder is left as it is.
     */
    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public static void createDir(String path) {
        createDirectory(path);
    }

    public static void createDirs(String path) {
        createDirectory(path);
    }
}
