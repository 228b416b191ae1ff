package app.core.image.config;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * Sets up Glide once at start, for the image loaders in app.core.image.
 */
public class GlideConfigurer {

    public static void configure(Context context) {
        Glide.init(context.getApplicationContext(), new GlideBuilder().setLogLevel(Log.ERROR));
    }
}
