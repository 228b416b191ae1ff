/*
 * Keeps one wrapper per SharedPreferences file name, built from the application context that init
 * stores. getInstance with no argument uses "app_prefs". The getters read with the caller's
 * default, except getLong, whose default is 0. put writes one long with apply, and edit returns a
 * raw editor for other writes.
 */
package app.core.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named SharedPreferences files of the app. init (from Bootstrap) must run before the first
 * getInstance.
 */
public class PreferenceStore {

    private static final String DEFAULT_NAME = "app_prefs";

    private static Context appContext;

    /**
     * Cache of wrappers by file name, guarded by the synchronized getInstance, so two calls with
     * "x" return the same object.
     */
    private static final Map<String, PreferenceStore> stores = new HashMap<>();

    private final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held by this static field.
        appContext = context.getApplicationContext();
    }

    public static synchronized PreferenceStore getInstance(String name) {
        PreferenceStore store = stores.get(name);
        if (store == null) {
            // Depends on init having set appContext.
            store = new PreferenceStore(appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }

    public static PreferenceStore getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * The caller must commit or apply this editor itself, or nothing is written.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void put(String key, long value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putLong(key, value).apply();
    }
}
