/*
 * Resolves a business interface to one shared implementation, found by a naming convention through
 * reflection. Instances are cached per interface in a concurrent map, so lookups after the first
 * skip reflection.
 */
package com.videogo.biz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the implementation of a business interface: for pkg.IFooBiz the class pkg.impl.FooBiz,
 * made once and shared.
 */
public class BizFactory {
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> bizInterface) {
        Object biz = INSTANCES.get(bizInterface);
        if (biz == null) {
            String name = bizInterface.getSimpleName();
            String implName = bizInterface.getPackage().getName() + ".impl."
                    + (name.startsWith("I") ? name.substring(1) : name);
            try {
                // Needs an accessible no-argument constructor; a missing class or constructor
                // becomes an IllegalArgumentException.
                biz = Class.forName(implName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no implementation " + implName + " of " + bizInterface.getName(), e);
            }
            // Two threads may each build an instance; putIfAbsent keeps the first one stored, so
            // all callers share one object.
            Object earlier = INSTANCES.putIfAbsent(bizInterface, biz);
            if (earlier != null) {
                biz = earlier;
            }
        }
        return (T) biz;
    }
}
