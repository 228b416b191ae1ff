package app.common.core.util;

import android.content.res.Resources;

/**
 * Screen size in pixels from the display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The longer side of the screen.
     */
    public static int getScreenSize() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }
}
