/*
 * Resolves colors, dimensions, drawables and strings through one static application Context set by
 * init. init must run before any getter, or the lookups fail on a null context.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {
    public static Context appContext;

    public static int getColor(int resId) {
        return ContextCompat.getColor(appContext, resId);
    }

    public static float getDimension(int resId) {
        // Returns the exact pixel value, with any fraction kept.
        return appContext.getResources().getDimension(resId);
    }

    /**
     * Rounds to a whole pixel before widening back to float, unlike getDimension.
     */
    public static float getDimensionPixelSize(int resId) {
        return appContext.getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(appContext, resId);
    }

    public static void init(Context context) {
        // Storing the application context rather than the caller's keeps this static field from
        // retaining an activity.
        appContext = context.getApplicationContext();
    }

    public static String getString(int resId) {
        return appContext.getResources().getString(resId);
    }
}
