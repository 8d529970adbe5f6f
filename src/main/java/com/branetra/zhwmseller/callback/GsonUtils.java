/*
 * Wraps one shared Gson instance, so JSON encoding and decoding everywhere use the same default
 * settings.
 */
package com.branetra.zhwmseller.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Takes a Type, so generic targets such as a list of beans can be decoded.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
