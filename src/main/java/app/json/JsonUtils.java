/*
 * Parses json into type with the app's single shared Gson.
 */
package app.json;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonProvider.getGson().fromJson(json, type);
    }
}
