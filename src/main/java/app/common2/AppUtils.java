/*
 * Answers questions through the PackageManager: this app's version name, and whether a given
 * package is installed. The two Alipay checks look up the package named in ALIPAY_PACKAGE;
 * isAliPayInstalled forwards to isAlipayInstalled.
 */
package app.common2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the apps installed beside it.
 */
public class AppUtils {

    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * The version name of this app, "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // versionName can be null, and that case is turned into "" like a lookup failure.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, so
            // reaching the next line means it was found.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    public static boolean isAliPayInstalled(Context context) {
        return isAlipayInstalled(context);
    }
}
