/*
 * Keeps the application context in a static field, then sets up resource helpers, the Glide image
 * configuration and preference storage in that order, and returns the shared Bootstrap instance.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import app.core.image.config.GlideConfigurer;
import app.core.storage.prefs.PreferenceStore;
import app.ui.ResourceUtils;

public class Bootstrap {

    public static Context appContext = null;

    public final static Bootstrap instance = new Bootstrap();

    public static Bootstrap init(Context context) {
        Log.d("xxxxxxxxxx", "init: ");
        appContext = context;
        ResourceUtils.init(context);
        GlideConfigurer.configure(context);
        PreferenceStore.init(context);
        return instance;
    }

}
