/*
 * Runs database work against sessions made by a subclass's newSession. execute opens a fresh
 * session, runs the callback and releases it even if the callback throws. executeTransaction also
 * wraps the callback in begin and commit, rolling back on any throwable. A separate long-lived
 * session is stored by initDbSession and read back with getDbSession.
 */
package com.oblatix.ezdatasource;

import androidx.annotation.NonNull;

import com.oblatix.ezdatasource.db.DbSession;

public abstract class DbDataSource extends BaseDataSource {
    public static final String TAG = "DbDataSource";

    public interface DbProcess<T> {
        T process(DbSession session);
    }

    public DbSession mDbSession;

    public abstract DbSession newSession();

    public DbDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    public <T> T execute(@NonNull DbProcess<T> process) {
        DbSession session = newSession();
        try {
            return process.process(session);
        } finally {
            session.release();
        }
    }

    public <T> T executeTransaction(@NonNull DbProcess<T> process) {
        // One-slot array holds the result across the nested try blocks; it stays null when the
        // callback throws, so the caller gets null.
        Object results[] = new Object[1];
        try {
            DbSession session = newSession();
            session.beginTransaction();
            try {
                results[0] = process.process(session);
                session.commit();
            } catch (Throwable e) {
                e.printStackTrace();
                session.rollback();
            } finally {
                session.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return (T) results[0];
    }

    public DbSession getDbSession() {
        if (null == mDbSession) {
            // Reached when initDbSession has not run before this call.
            throw new RuntimeException("是不是方法未标注 @DbProcess");
        }
        return mDbSession;
    }

    public void initDbSession() {
        mDbSession = newSession();
    }
}
