/*
 * Shares one Gson instance to read JSON from a streaming reader into the given type, which may be
 * a generic Type.
 */
package com.branetra.zhwmseller.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
