package com.oblatix.ezdatasource.db;

import java.util.List;

/**
 * A session whose tables are lists of objects kept in memory.
 */
interface MemoryStore {
    List<Object> table(Class<?> clazz);
}
