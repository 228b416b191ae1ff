package app.json;

import com.google.gson.Gson;

/**
 * The one Gson the app shares.
 */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() { return getGson(); }
}
