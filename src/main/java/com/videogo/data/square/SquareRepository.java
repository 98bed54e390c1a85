/*
 * Serves the square screens from static in-memory caches shared by all requests, filled from the
 * square's server through SquareSocialApi; only the recommended-video save goes to a database
 * store. List reads go through CachedList: with CHAIN_WRITE the remote list is handed to rawLocal
 * as preResult, replaces the cache and is returned as a copy, while a local-only read returns a
 * copy of whatever was kept. Each list cache is guarded by locking on itself, and the recommend
 * data by the class lock. Share deletes, cancels and checks go to the server, and of these only
 * delete also edits the kept share list.
 */
package com.videogo.data.square;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.square.impl.SquareLocalDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.model.square.SquareShareInfo;
import com.videogo.model.square.SquareVideoRecommendData;
import com.videogo.model.square.VideoChannelData;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareTopic;
import com.videogo.share.http.SquareSocialApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The video square's data: what the square screens keep on the phone (the last lists fetched, in
 * memory) and what they fetch from the square's server.
 */
public class SquareRepository extends BaseRepository {

    /**
     * These lists live for the process and are shared by every request built below; code touching
     * them must hold the list's own lock.
     */
    private static final List<SquareChannel> sChannels = new ArrayList<>();
    private static final List<SquareTopic> sTopics = new ArrayList<>();
    private static final List<SquareShareInfo> sShares = new ArrayList<>();
    private static final List<VideoChannelData> sHotChannels = new ArrayList<>();
    /**
     * Guarded by the SquareRepository class lock rather than a lock of its own, since it is
     * replaced, not edited in place.
     */
    private static SquareVideoRecommendData sRecommend;

    /**
     * volatile so the double-checked getInstance hands other threads a fully built instance.
     */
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
                // A new store per call, with its session released in finally even if the save
                // throws.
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

    /**
     * A Retrofit service from the V3 factory, made anew on each call.
     */
    private static SquareSocialApi api() {
        return RetrofitFactory.createV3().create(SquareSocialApi.class);
    }

    /** A list kept on the phone: a copy of it, and the remote result replacing it. */
    private abstract static class CachedList<T> extends BaseDataRequest<List<T>, VideoGoNetSDKException> {
        /**
         * The shared static list this request reads and replaces; the same object serves as the
         * lock.
         */
        private final List<T> cache;

        CachedList(List<T> cache) {
            this.cache = cache;
        }

        @Override
        protected int localAfterRemote() {
            return CHAIN_WRITE;
        }

        @Override
        public List<T> rawLocal(List<T> preResult) {
            synchronized (cache) {
                // A null preResult, as on a local-only read, leaves the cache untouched. An empty
                // remote list is non-null, so it clears the cache: remote [a, b] followed by
                // remote [] leaves the cache empty.
                if (preResult != null) {
                    cache.clear();
                    cache.addAll(preResult);
                }
                // A copy, so callers can change the list they get without altering the shared
                // cache or racing other threads.
                return new ArrayList<>(cache);
            }
        }

        @Override
        public abstract List<T> rawRemote(List<T> preResult) throws VideoGoNetSDKException;
    }

    /** The square's channels. */
    public static DataRequest<List<SquareChannel>, VideoGoNetSDKException> getSquareVideoChannel() {
        return new CachedList<SquareChannel>(sChannels) {
            @Override
            public List<SquareChannel> rawRemote(List<SquareChannel> preResult) throws VideoGoNetSDKException {
                // A missing channels field becomes an empty list, which the local step then stores
                // as no channels.
                List<SquareChannel> channels = api().getChannels().execute().channels;
                return channels != null ? channels : new ArrayList<SquareChannel>();
            }
        };
    }

    /** The square's topics. */
    public static DataRequest<List<SquareTopic>, VideoGoNetSDKException> getSquareTopicList() {
        return new CachedList<SquareTopic>(sTopics) {
            @Override
            public List<SquareTopic> rawRemote(List<SquareTopic> preResult) throws VideoGoNetSDKException {
                List<SquareTopic> topics = api().getTopics().execute().topics;
                return topics != null ? topics : new ArrayList<SquareTopic>();
            }
        };
    }

    /** The hot page's videos, by channel. */
    public static DataRequest<List<VideoChannelData>, VideoGoNetSDKException> getVideoChannelData() {
        return new CachedList<VideoChannelData>(sHotChannels) {
            @Override
            public List<VideoChannelData> rawRemote(List<VideoChannelData> preResult) throws VideoGoNetSDKException {
                List<VideoChannelData> data = api().getHotChannels().execute().data;
                return data != null ? data : new ArrayList<VideoChannelData>();
            }
        };
    }

    /** The user's square shares as last fetched. */
    public static DataRequest<List<SquareShareInfo>, VideoGoNetSDKException> getSquareShareList() {
        // start 0 with the largest int count asks for every share, and start 0 also makes the
        // result replace the kept list.
        return getSquareShareList(0, Integer.MAX_VALUE);
    }

    /** A page of the user's square shares; the first page replaces those kept. */
    public static DataRequest<List<SquareShareInfo>, VideoGoNetSDKException> getSquareShareList(final int start, final int count) {
        return new CachedList<SquareShareInfo>(sShares) {
            @Override
            protected int localAfterRemote() {
                // Only the first page rewrites the cache: start 20 yields CHAIN_NONE, so a later
                // page is returned without replacing the shares kept from page one.
                return start == 0 ? CHAIN_WRITE : CHAIN_NONE;
            }

            @Override
            public List<SquareShareInfo> rawRemote(List<SquareShareInfo> preResult) throws VideoGoNetSDKException {
                List<SquareShareInfo> shares = api().getMyShares(start, count).execute().shares;
                return shares != null ? shares : new ArrayList<SquareShareInfo>();
            }
        };
    }

    /** Keeps a changed share of the user's. */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveSquareShare(final SquareShareInfo info) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                synchronized (sShares) {
                    for (int i = 0; i < sShares.size(); i++) {
                        // Matches on videoId. A kept share with a null videoId is never matched,
                        // and an incoming share with a null id is always appended.
                        if (sShares.get(i).realmGet$videoId() != null && sShares.get(i).realmGet$videoId().equals(info.realmGet$videoId())) {
                            // Only the first match is replaced and the method returns there, so
                            // duplicates further on stay as they were.
                            sShares.set(i, info);
                            return Boolean.TRUE;
                        }
                    }
                    sShares.add(info);
                    return Boolean.TRUE;
                }
            }
        };
    }

    /** Deletes a share of the user's from the square (remote), or the one kept (local). */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteSquareShare(final String videoId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawLocal(Boolean preResult) {
                synchronized (sShares) {
                    // Walking backwards means remove(i) shifts only entries already checked, so
                    // every match is removed, duplicates included; a null videoId removes nothing.
                    for (int i = sShares.size() - 1; i >= 0; i--) {
                        if (videoId != null && videoId.equals(sShares.get(i).realmGet$videoId())) {
                            sShares.remove(i);
                        }
                    }
                }
                return Boolean.TRUE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().deleteShare(videoId, null).execute();
                return Boolean.TRUE;
            }
        };
    }

    /** Takes a share of the user's off the square. */
    public static DataRequest<Boolean, VideoGoNetSDKException> cancelSquareShare(final String videoId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // Remote only; the kept share list is left as it is.
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().cancelShare(videoId, videoId).execute();
                return Boolean.TRUE;
            }
        };
    }

    /** Whether the user has a camera shared to the square. */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkSquareShare() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                return api().checkShare().execute().hasShare;
            }
        };
    }

    /** The hot page's banners and recommended videos; the last ones fetched are kept. */
    public static DataRequest<SquareVideoRecommendData, VideoGoNetSDKException> getSquareVideoRecommend(final boolean isFirstLoad,
                                                                                                     final String hardwareCode) {
        return new BaseDataRequest<SquareVideoRecommendData, VideoGoNetSDKException>() {
            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public SquareVideoRecommendData rawLocal(SquareVideoRecommendData preResult) {
                // The class lock guards sRecommend across threads. A non-null remote result
                // replaces it, and the kept instance itself, not a copy, is returned.
                synchronized (SquareRepository.class) {
                    if (preResult != null) {
                        sRecommend = preResult;
                    }
                    // Before any fetch nothing is kept, so an empty SquareVideoRecommendData is
                    // returned instead of null.
                    return sRecommend != null ? sRecommend : new SquareVideoRecommendData();
                }
            }

            @Override
            public SquareVideoRecommendData rawRemote(SquareVideoRecommendData preResult) throws VideoGoNetSDKException {
                SquareVideoRecommendData data = api().getRecommend(isFirstLoad, hardwareCode).execute().data;
                // A missing data field becomes an empty object, which rawLocal then keeps in place
                // of the earlier one.
                return data != null ? data : new SquareVideoRecommendData();
            }
        };
    }
}
