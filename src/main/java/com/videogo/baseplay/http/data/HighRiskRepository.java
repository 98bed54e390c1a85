/*
 * Repository for the high-risk permission check with no local data: the request built by
 * HighRiskPermission always goes to the remote source. There is one lazily created instance,
 * shared by every request.
 */
package com.videogo.baseplay.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.baseplay.http.data.impl.HighRiskRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/**
 * HighRiskDataSource 的仓库：只有远端数据源，不留本地数据
 */
public class HighRiskRepository extends BaseRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile HighRiskRepository mInstance;

    public static HighRiskRepository getInstance() {
        if (mInstance == null) {
            synchronized (HighRiskRepository.class) {
                if (mInstance == null) {
                    mInstance = new HighRiskRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call builds a new request; hasLocal is false, so the result comes only from rawRemote.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> HighRiskPermission(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The previous result is ignored; each fetch builds a remote source bound to the
                // shared repository and passes the serial.
                return new HighRiskRemoteDataSource(getInstance()).HighRiskPermission(deviceSerial);
            }
        };
    }
}
