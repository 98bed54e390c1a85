/*
 * Null-safe emptiness tests: each isEmpty treats null and zero size alike as empty, and each
 * isNotEmpty is the exact negation of the matching overload.
 */
package com.videogo.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness of collections, maps and arrays.
 */
public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * An array of null elements still has a length, so new Object[3] is not empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }
}
