package app.core.image;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ImageUtils {


    public static h.i.a.c_2 getGlide(
            @NonNull Context context) {
        return h.i.a.c_2.c(context);

    }

    /**
     * Casts the returned manager, so the call throws ClassCastException if it is not an
     * ImageRequestManager.
     */
    public static ImageRequestManager getRequestManager(
            @NonNull Context context) {
        return (ImageRequestManager) h.i.a.c_2.u(context);
    }
}
