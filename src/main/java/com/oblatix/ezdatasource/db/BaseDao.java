/*
 * Keeps the objects of one model class in a live list table of an in-memory session, and reads,
 * replaces and removes them there. Every operation locks that table list itself, so concurrent
 * calls on one table do not interleave mid-operation. Objects match by key value through
 * Query.same, or by reference when the model has no key.
 */
package com.oblatix.ezdatasource.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes the objects of one model class in a session's store. Objects are told apart by
 * their primary key (the field marked {@code @PrimaryKey}, or the key field named by a subclass);
 * a model without one is told apart by identity.
 */
public class BaseDao<T, K> {

    protected final DbSession mSession;
    protected final Class<T> mClass;
    /**
     * Null means objects match by reference, and selectById always returns null.
     */
    private final Field mKeyField;

    public BaseDao(DbSession session, Class<T> clazz) {
        this(session, clazz, null);
    }

    public BaseDao(DbSession session, Class<T> clazz, String keyField) {
        this.mSession = session;
        this.mClass = clazz;
        // A named key field missing from the class and its superclasses leaves this null, so
        // matching falls back to reference.
        this.mKeyField = keyField != null ? Query.findField(clazz, keyField) : primaryKey(clazz);
    }

    /**
     * Returns the first field with Realm's PrimaryKey annotation, nearest class first, made
     * accessible; null when none has it.
     */
    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private List<Object> table() {
        // The session must also implement MemoryStore or this cast throws; writes below go
        // straight into the returned list.
        return ((MemoryStore) mSession).table(mClass);
    }

    public List<T> select(Query query) {
        List<Object> table = table();
        synchronized (table) {
            // Copies under the lock so the query filters a snapshot; the cast throws if the table
            // holds another type.
            List<T> all = new ArrayList<>();
            for (Object o : table) {
                all.add(mClass.cast(o));
            }
            return query == null ? all : query.apply(all);
        }
    }

    public List<T> selectAll() {
        return select(null);
    }

    public T selectOne(Query query) {
        List<T> list = select(query);
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    public T selectById(K key) {
        if (mKeyField == null) {
            return null;
        }
        List<Object> table = table();
        synchronized (table) {
            for (Object o : table) {
                if (Query.same(keyOf(o), key)) {
                    return (T) o;
                }
            }
        }
        return null;
    }

    public void insertOrUpdate(T object) {
        if (object == null) {
            return;
        }
        List<Object> table = table();
        synchronized (table) {
            // A matching key overwrites in place, so position is kept: key 7 at index 2 stays at
            // index 2, while a new key 9 is appended.
            int index = indexOf(table, object);
            if (index >= 0) {
                table.set(index, object);
            } else {
                table.add(object);
            }
        }
    }

    public void insertOrUpdate(List<T> objects) {
        if (objects == null) {
            return;
        }
        for (T object : objects) {
            insertOrUpdate(object);
        }
    }

    public void delete(T object) {
        if (object == null) {
            return;
        }
        List<Object> table = table();
        synchronized (table) {
            int index = indexOf(table, object);
            if (index >= 0) {
                table.remove(index);
            }
        }
    }

    public void delete(List<T> objects) {
        if (objects == null) {
            return;
        }
        // Iterates a copy, so a caller list that changes during the loop does not disturb it.
        for (T object : new ArrayList<>(objects)) {
            delete(object);
        }
    }

    public void delete(Query query) {
        delete(select(query));
    }

    public void truncate() {
        List<Object> table = table();
        synchronized (table) {
            table.clear();
        }
    }

    private int indexOf(List<Object> table, Object object) {
        if (mKeyField != null) {
            Object key = keyOf(object);
            for (int i = 0; i < table.size(); i++) {
                // Keys compare by numeric value, so Integer 5 finds a stored Long 5.
                if (Query.same(keyOf(table.get(i)), key)) {
                    return i;
                }
            }
            return -1;
        }
        // Only the same instance counts, so an equal copy is added as a second entry.
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private Object keyOf(Object object) {
        try {
            return mKeyField.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
