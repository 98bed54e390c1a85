package com.videogo.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Turns a map (as React Native hands one over) into a bean whose property names match its keys.
 * Keys without a property are ignored; a value that does not fit its property gives null.
 */
public class BeanUtilWrapper<T> {
    private static final Gson GSON = new Gson();

    public T mapToObject(Map<String, Object> map, Class<T> beanClass) {
        if (map == null) {
            return null;
        }
        try {
            JsonElement tree = GSON.toJsonTree(map);
            return GSON.fromJson(tree, beanClass);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
