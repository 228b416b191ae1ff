// Stand-in for RxPanda's converters: JSON request bodies, and responses unwrapped from the envelope into the declared type.
package com.pandaq.rxpanda.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pandaq.rxpanda.config.HttpGlobalConfig;
import com.pandaq.rxpanda.exception.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class PandaConvertFactory extends Converter.Factory {

    /**
     * Code of an answer that is not an envelope.
     */
    public static final long SHELL_FORMAT_ERROR = -2L;

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public PandaConvertFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return unwrap(body.string(), type);
            } finally {
                body.close();
            }
        };
    }

    /**
     * Checks the envelope's code against the success code and turns its data into type; data
     * that is missing becomes an empty value, since an Observable cannot emit null.
     */
    public Object unwrap(String json, Type type) throws ApiException {
        HttpGlobalConfig config = HttpGlobalConfig.getInstance();
        JsonObject shell;
        try {
            shell = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException(SHELL_FORMAT_ERROR, "bad response: " + e.getMessage());
        }
        JsonElement code = shell.get(config.getCodeKey());
        if (code == null || code.isJsonNull()) {
            throw new ApiException(SHELL_FORMAT_ERROR, "response has no " + config.getCodeKey());
        }
        if (code.getAsLong() != config.getApiSuccessCode()) {
            JsonElement msg = shell.get(config.getMsgKey());
            throw new ApiException(code.getAsLong(), msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement data = shell.get(config.getDataKey());
        Class<?> raw = rawType(type);
        if (raw == String.class) {
            if (data == null || data.isJsonNull()) return "";
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        if (data == null || data.isJsonNull()) {
            if (Collection.class.isAssignableFrom(raw)) return gson.fromJson("[]", type);
            if (raw == Boolean.class) return Boolean.FALSE;
            if (Number.class.isAssignableFrom(raw)) return gson.fromJson("0", type);
            return gson.fromJson("{}", type);
        }
        return gson.fromJson(data, type);
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }
}
