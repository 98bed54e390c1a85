package com.oblatix.ezdatasource.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A session on the named local store. Each store keeps its tables in memory for the life of the
 * process (the database file of the device build has no JVM counterpart); a transaction keeps a
 * copy of the tables so that a rollback puts them back. One transaction at a time runs on each
 * store: a second one waits until the first commits or rolls back.
 */
public class RealmSession implements DbSession, MemoryStore {

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static final Map<String, ReentrantLock> LOCKS = new HashMap<>();

    private final String mName;
    private final Object[] mModules;
    private final Map<Class<?>, List<Object>> mTables;
    private final ReentrantLock mLock;
    private Map<Class<?>, List<Object>> mSnapshot;

    public RealmSession(String name, Object... modules) {
        this.mName = name;
        this.mModules = modules;
        synchronized (STORES) {
            Map<Class<?>, List<Object>> tables = STORES.get(name);
            if (tables == null) {
                tables = new HashMap<>();
                STORES.put(name, tables);
            }
            this.mTables = tables;
            ReentrantLock lock = LOCKS.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(name, lock);
            }
            this.mLock = lock;
        }
    }

    public String getName() {
        return mName;
    }

    public Object[] getModules() {
        return mModules;
    }

    @Override
    public List<Object> table(Class<?> clazz) {
        synchronized (mTables) {
            List<Object> table = mTables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                mTables.put(clazz, table);
            }
            return table;
        }
    }

    @Override
    public <T> BaseDao<T, Object> dao(Class<T> clazz) {
        return new BaseDao<>(this, clazz);
    }

    @Override
    public void beginTransaction() {
        mLock.lock();
        synchronized (mTables) {
            mSnapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : mTables.entrySet()) {
                synchronized (entry.getValue()) {
                    mSnapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                }
            }
        }
    }

    @Override
    public void commit() {
        if (mSnapshot != null) {
            mSnapshot = null;
            mLock.unlock();
        }
    }

    @Override
    public void rollback() {
        if (mSnapshot == null) {
            return;
        }
        synchronized (mTables) {
            for (Map.Entry<Class<?>, List<Object>> entry : mTables.entrySet()) {
                List<Object> saved = mSnapshot.get(entry.getKey());
                List<Object> table = entry.getValue();
                synchronized (table) {
                    table.clear();
                    if (saved != null) {
                        table.addAll(saved);
                    }
                }
            }
        }
        mSnapshot = null;
        mLock.unlock();
    }

    @Override
    public void release() {
        if (mSnapshot != null) {
            rollback();
        }
    }

    /** Drops every store (used when the user signs out). */
    public static void clearAll() {
        synchronized (STORES) {
            for (Map<Class<?>, List<Object>> tables : STORES.values()) {
                synchronized (tables) {
                    tables.clear();
                }
            }
        }
    }
}
