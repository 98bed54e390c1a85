package com.oblatix.ezdatasource.db;

/**
 * A unit of work on one local store: gives the data-access objects of its model classes and
 * brackets writes in a transaction.
 */
public interface DbSession {

    <T> BaseDao<T, Object> dao(Class<T> clazz);

    void beginTransaction();

    void commit();

    void rollback();

    void release();
}
