/*
 * Builds one DataRequest per cloud space operation, each an anonymous BaseDataRequest whose
 * hasLocal and hasRemote say which sources it may use. Its rawLocal and rawRemote create a fresh
 * data source bound to the singleton repository on every call. The service ticket, the ad by
 * service alone, both file listings and the space ticket are remote only; the ad by product, the
 * space info and the weekly reports allow both sources; saving the space info is local only. No
 * request here overrides localAfterRemote, and no raw method reads its preResult.
 */
package com.videogo.data.cloudspace;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.cloudspace.impl.CloudSpaceRealmDataSource;
import com.videogo.data.cloudspace.impl.CloudSpaceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import java.util.List;

/**
 * Requests on CloudSpaceDataSource, each served by the local store (CloudSpaceRealmDataSource) and the remote source (CloudSpaceRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class CloudSpaceRepository extends BaseRepository {

    /**
     * volatile so a thread that reads a non-null sInstance also sees the fully constructed
     * repository.
     */
    private static volatile CloudSpaceRepository sInstance;

    /**
     * The first null check avoids the lock once the instance exists; the second, inside the lock,
     * keeps two threads that both saw null from creating two repositories.
     */
    public static CloudSpaceRepository getInstance() {
        if (sInstance == null) {
            synchronized (CloudSpaceRepository.class) {
                if (sInstance == null) {
                    sInstance = new CloudSpaceRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored; others go to the singleton, the same repository each data source
     * here is built with.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Follows the same null rule as registerListener.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Remote only; service, productNo and subproductNo are captured as finals for the anonymous
     * request.
     */
    public static DataRequest<String, VideoGoNetSDKException> getCloudServiceTicket(final int service, final String productNo, final int subproductNo) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                // A new remote source is created on each call; none is kept between requests.
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudServiceTicket(service, productNo, subproductNo);
            }

        };
    }

    /**
     * Remote only; the overload that also takes productNo and subproductNo is the one that can
     * read the local store.
     */
    public static DataRequest<CloudSpaceAdvertising, VideoGoNetSDKException> getCloudSpaceAdvertisement(final int service) {
        return new BaseDataRequest<CloudSpaceAdvertising, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudSpaceAdvertising rawRemote(CloudSpaceAdvertising preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudSpaceAdvertisement(service);
            }

        };
    }

    public static DataRequest<CloudSpaceAdvertising, VideoGoNetSDKException> getCloudSpaceAdvertisement(final int service, final String productNo, final int subproductNo) {
        return new BaseDataRequest<CloudSpaceAdvertising, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudSpaceAdvertising rawLocal(CloudSpaceAdvertising preResult) {
                // Each local read makes its own source and database session; the finally block
                // releases the session after the query returns or throws, so no session stays
                // open.
                CloudSpaceRealmDataSource source = new CloudSpaceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudSpaceAdvertisement(service, productNo, subproductNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CloudSpaceAdvertising rawRemote(CloudSpaceAdvertising preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudSpaceAdvertisement(service, productNo, subproductNo);
            }

        };
    }

    /**
     * page and size are forwarded without any range check.
     */
    public static DataRequest<List<CloudSpaceFile>, VideoGoNetSDKException> getCloudSpaceFile(final int page, final int size) {
        return new BaseDataRequest<List<CloudSpaceFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CloudSpaceFile> rawRemote(List<CloudSpaceFile> preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudSpaceFile(page, size);
            }

        };
    }

    /**
     * Takes no arguments; both sources answer for the single space info.
     */
    public static DataRequest<CloudSpaceInfo, VideoGoNetSDKException> getCloudSpaceInfo() {
        return new BaseDataRequest<CloudSpaceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudSpaceInfo rawLocal(CloudSpaceInfo preResult) {
                CloudSpaceRealmDataSource source = new CloudSpaceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudSpaceInfo();
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CloudSpaceInfo rawRemote(CloudSpaceInfo preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudSpaceInfo();
            }

        };
    }

    /**
     * Local only. The result is TRUE once saveCloudSpaceInfo returns; if it throws, the exception
     * leaves after the session is released, so this code never yields FALSE.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCloudSpaceInfo(final CloudSpaceInfo cloudSpaceInfo) {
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
                CloudSpaceRealmDataSource source = new CloudSpaceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCloudSpaceInfo(cloudSpaceInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * All seven arguments are forwarded unchanged and in the same order to the remote source.
     */
    public static DataRequest<List<CloudSpaceFile>, VideoGoNetSDKException> getCloudSpacePageFile(final int page, final int size, final String order, final int service, final String qtype, final int deviceType, final boolean isAggregate) {
        return new BaseDataRequest<List<CloudSpaceFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CloudSpaceFile> rawRemote(List<CloudSpaceFile> preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudSpacePageFile(page, size, order, service, qtype, deviceType, isAggregate);
            }

        };
    }

    /**
     * Remote only and takes no arguments, unlike getCloudServiceTicket.
     */
    public static DataRequest<String, VideoGoNetSDKException> getCloudSpaceTicket() {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudSpaceTicket();
            }

        };
    }

    /**
     * Both sources receive the same deviceSerial and channerlNo; rawLocal ignores preResult, so
     * the local read does not build on a remote result.
     */
    public static DataRequest<CloudWeeklyReports, VideoGoNetSDKException> getCloudWeeklyReports(final String deviceSerial, final int channerlNo) {
        return new BaseDataRequest<CloudWeeklyReports, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudWeeklyReports rawLocal(CloudWeeklyReports preResult) {
                CloudSpaceRealmDataSource source = new CloudSpaceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudWeeklyReports(deviceSerial, channerlNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CloudWeeklyReports rawRemote(CloudWeeklyReports preResult) throws VideoGoNetSDKException {
                return new CloudSpaceRemoteDataSource(getInstance()).getCloudWeeklyReports(deviceSerial, channerlNo);
            }

        };
    }

}
