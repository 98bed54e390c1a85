/*
 * Serves the ads of one service ad space through a data request that has both a remote step, a
 * blocking call to the v3 advertisement API, and a local step backed by a static map keyed by
 * space id. The local step stores any non-null result it is handed and then returns the map's
 * entry for the space. Every request shares that map and locks on it.
 */
package com.videogo.advertisement.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.advertisement.model.ServiceAdvertising;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.AdvertisementApi;
import com.videogo.http.core.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads of the service ad spaces: the cloud API's answer, kept by space for the life of the
 * process.
 */
public class AdRepository extends BaseRepository {

    private static volatile AdRepository sInstance;

    /**
     * Entries are never removed, and a null result never replaces one, so a space keeps its last
     * known ads for the life of the process.
     */
    private static final Map<Integer, ServiceAdvertising> sServiceAdvertising = new HashMap<>();

    public static AdRepository getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see only a fully
        // built instance, and the second check stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (AdRepository.class) {
                if (sInstance == null) {
                    sInstance = new AdRepository();
                }
            }
        }
        return sInstance;
    }

    /** The ads of a space (spaceId), in the forms that supportGrammarType names. */
    public static DataRequest<ServiceAdvertising, VideoGoNetSDKException> getServiceAdvertising(final int spaceId, final int supportGrammarType) {
        return new BaseDataRequest<ServiceAdvertising, VideoGoNetSDKException>() {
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
            public ServiceAdvertising rawLocal(ServiceAdvertising preResult) {
                synchronized (sServiceAdvertising) {
                    // With a null previous result nothing is overwritten: the ads stored earlier
                    // for the space come back, or null if none were ever stored.
                    if (preResult != null) {
                        sServiceAdvertising.put(spaceId, preResult);
                    }
                    return sServiceAdvertising.get(spaceId);
                }
            }

            @Override
            public ServiceAdvertising rawRemote(ServiceAdvertising preResult) throws VideoGoNetSDKException {
                // execute() blocks the thread running the request, and only the advertising part
                // of the response is returned.
                return RetrofitFactory.createV3().create(AdvertisementApi.class)
                        .getServiceAdvertising(spaceId, supportGrammarType).execute().advertising;
            }
        };
    }
}
