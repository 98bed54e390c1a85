/*
 * Sends one user-action log to the server as a request with no local step. Its rawRemote hands the
 * log to a LogRemoteDataSource built on the shared instance and answers TRUE once that call
 * returns.
 */
package com.videogo.data.log;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.log.impl.LogRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.log.UserLog;

/** Requests on LogDataSource, served by the remote source (LogRemoteDataSource). */
public class LogRepository extends BaseRepository {

    /**
     * volatile makes the instance built under the lock fully visible to threads that read it
     * without locking.
     */
    private static volatile LogRepository sInstance;

    public static LogRepository getInstance() {
        // Double-checked locking: the outer test avoids the lock after the first call, and the
        // inner test keeps it to one instance.
        if (sInstance == null) {
            synchronized (LogRepository.class) {
                if (sInstance == null) {
                    sInstance = new LogRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> reportUserLog(final UserLog userLog) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // A new source is built on each run. If reporting throws, TRUE is not returned.
                // preResult is not used.
                new LogRemoteDataSource(getInstance()).reportUserLog(userLog);
                return Boolean.TRUE;
            }
        };
    }
}
