/*
 * Static helpers return Glide's singleton for a context and that context's request manager, cast
 * to ImageRequestManager, which throws ClassCastException whenever Glide returns another manager
 * type.
 */
package app.core.image;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ImageUtils {


    public static com.bumptech.glide.Glide getGlide(
            @NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);

    }

    public static ImageRequestManager getRequestManager(
            @NonNull Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
