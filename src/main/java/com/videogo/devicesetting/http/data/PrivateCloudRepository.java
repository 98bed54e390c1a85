/*
 * Builds requests that unlink a camera channel from a private cloud, handed out around one shared
 * repository instance. Each request builds a new PrivateCloudRemoteDataSource when it runs and
 * makes one call on it.
 */
package com.videogo.devicesetting.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.devicesetting.http.data.impl.PrivateCloudRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** Requests on PrivateCloudDataSource, served by the remote source (PrivateCloudRemoteDataSource). */
public class PrivateCloudRepository extends BaseRepository {

    /**
     * volatile lets the unlocked first check in getInstance see an instance fully built by another
     * thread.
     */
    private static volatile PrivateCloudRepository sInstance;

    public static PrivateCloudRepository getInstance() {
        if (sInstance == null) {
            synchronized (PrivateCloudRepository.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first one to lock creates the instance.
                if (sInstance == null) {
                    sInstance = new PrivateCloudRepository();
                }
            }
        }
        return sInstance;
    }

    /** Unlinks the channel of the device rootId from the private cloud serial; true once done. */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteCamera(final String serial, final String rootId,
                                                                          final String channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // Says the request has no local copy to read.
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new PrivateCloudRemoteDataSource(getInstance()).deleteCamera(serial, rootId, channelNo);
                // Reached only when the remote call did not throw, so the result is never false; a
                // failure reaches the caller only as the exception.
                return true;
            }
        };
    }
}
