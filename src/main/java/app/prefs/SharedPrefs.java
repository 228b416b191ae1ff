/*
 * Wraps a PreferenceStore looked up by name. Reads take caller-given defaults, and writes go
 * through chainable methods that return this. Each put, remove or clear opens its own editor and
 * applies it at once, so a chain of puts commits as separate edits rather than one batch.
 */
package app.prefs;

import app.core.storage.prefs.PreferenceStore;

public class SharedPrefs {

    public PreferenceStore prefs;

    /**
     * Nothing here caches the wrapper; each open call builds a new one around whatever getInstance
     * returns for that name.
     */
    public SharedPrefs(String prefsName) {
        this.prefs = PreferenceStore.getInstance(prefsName);
    }

    public static SharedPrefs open(String prefsName) {
        return new SharedPrefs(prefsName);
    }

    public SharedPrefs clear() {
        this.prefs.edit().clear().apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defVal) {
        return this.prefs.getBoolean(key, defVal);
    }

    public int getInt(String key, int defVal) {
        return this.prefs.getInt(key, defVal);
    }

    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public SharedPrefs putBoolean(String key, boolean val) {
        this.prefs.edit().putBoolean(key, val).apply();
        return this;
    }

    public SharedPrefs putInt(String key, int val) {
        this.prefs.edit().putInt(key, val).apply();
        return this;
    }

    public SharedPrefs putLong(String key, long val) {
        this.prefs.edit().putLong(key, val).apply();
        return this;
    }

    public SharedPrefs putString(String key, String val) {
        this.prefs.edit().putString(key, val).apply();
        return this;
    }

    public SharedPrefs remove(String key) {
        this.prefs.edit().remove(key).apply();
        return this;
    }
}
