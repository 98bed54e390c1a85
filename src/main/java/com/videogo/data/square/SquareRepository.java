package com.videogo.data.square;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.square.impl.SquareLocalDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.RecommendVideoInfo;

/**
 * The video square's data: what the square screens keep on the phone.
 */
public class SquareRepository extends BaseRepository {

    private static volatile SquareRepository sInstance;

    public static SquareRepository getInstance() {
        if (sInstance == null) {
            synchronized (SquareRepository.class) {
                if (sInstance == null) {
                    sInstance = new SquareRepository();
                }
            }
        }
        return sInstance;
    }

    /** Keeps a recommended video (its play count as last seen) on the phone. */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveRecommendVideoInfo(final RecommendVideoInfo info) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                SquareLocalDataSource source = new SquareLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveRecommendVideoInfo(info);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }
        };
    }
}
