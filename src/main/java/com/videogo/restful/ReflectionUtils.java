package com.videogo.restful;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Fills a response bean from the JSON the server answered, field by field. */
public class ReflectionUtils {

    /**
     * Sets each field of target (its class and superclasses) whose name is a key of json to that
     * key's value, converted to the field's type (numbers, booleans and strings). Keys the bean has
     * no field for, and fields of other types, are left alone.
     */
    public static void convJSONToObject(JSONObject json, Object target) {
        if (json == null || target == null) {
            return;
        }
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !json.has(field.getName())
                        || json.isNull(field.getName())) {
                    continue;
                }
                String name = field.getName();
                Class<?> type = field.getType();
                field.setAccessible(true);
                try {
                    if (type == int.class || type == Integer.class) {
                        field.set(target, json.optInt(name));
                    } else if (type == long.class || type == Long.class) {
                        field.set(target, json.optLong(name));
                    } else if (type == double.class || type == Double.class) {
                        field.set(target, json.optDouble(name));
                    } else if (type == float.class || type == Float.class) {
                        field.set(target, (float) json.optDouble(name));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(target, json.optBoolean(name));
                    } else if (type == String.class) {
                        field.set(target, json.optString(name));
                    }
                } catch (IllegalAccessException e) {
                    // a field that can't be set keeps its value
                }
            }
        }
    }
}
