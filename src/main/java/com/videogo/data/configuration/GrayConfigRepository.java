/*
 * Builds the two gray configuration requests, one for a single type and one for a varargs of
 * types, both allowed to use the local and the remote source. Both return CHAIN_PRE_RESULT from
 * localAfterRemote and pass preResult straight through to the data source in rawLocal and
 * rawRemote, so each source gets the value handed to it along with the types. Every call builds a
 * new source bound to the singleton, and local reads wrap the query in a database session released
 * in finally.
 */
package com.videogo.data.configuration;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.configuration.impl.GrayConfigLocalDataSource;
import com.videogo.data.configuration.impl.GrayConfigRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import java.util.List;

/**
 * Requests on GrayConfigDataSource, each served by the local store (GrayConfigLocalDataSource) and the remote source (GrayConfigRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class GrayConfigRepository extends BaseRepository {

    /**
     * volatile so the instance published by getInstance is seen fully constructed by other
     * threads.
     */
    private static volatile GrayConfigRepository sInstance;

    public static GrayConfigRepository getInstance() {
        if (sInstance == null) {
            synchronized (GrayConfigRepository.class) {
                if (sInstance == null) {
                    sInstance = new GrayConfigRepository();
                }
            }
        }
        return sInstance;
    }

    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * The captured type goes unchanged to both sources.
     */
    public static DataRequest<GrayConfigInfo, VideoGoNetSDKException> getGrayConfig(final GrayConfigType type) {
        return new BaseDataRequest<GrayConfigInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            // Returns CHAIN_PRE_RESULT as this request's local-after-remote setting; whatever
            // preResult then reaches rawLocal is passed on as the local source's fetched argument.
            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public GrayConfigInfo rawLocal(GrayConfigInfo preResult) {
                // A new local source and session per call; the session is released in finally
                // whether the read returns or throws.
                GrayConfigLocalDataSource source = new GrayConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getGrayConfig(preResult, type);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public GrayConfigInfo rawRemote(GrayConfigInfo preResult) throws VideoGoNetSDKException {
                // The remote source receives preResult too, so both sides see the value handed to
                // the request.
                return new GrayConfigRemoteDataSource(getInstance()).getGrayConfig(preResult, type);
            }

        };
    }

    /**
     * The same chain for several types; the types array is captured as is and shared by both raw
     * methods.
     */
    public static DataRequest<List<GrayConfigInfo>, VideoGoNetSDKException> getGrayConfig(final GrayConfigType... types) {
        return new BaseDataRequest<List<GrayConfigInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<GrayConfigInfo> rawLocal(List<GrayConfigInfo> preResult) {
                GrayConfigLocalDataSource source = new GrayConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getGrayConfig(preResult, types);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<GrayConfigInfo> rawRemote(List<GrayConfigInfo> preResult) throws VideoGoNetSDKException {
                return new GrayConfigRemoteDataSource(getInstance()).getGrayConfig(preResult, types);
            }

        };
    }

}
