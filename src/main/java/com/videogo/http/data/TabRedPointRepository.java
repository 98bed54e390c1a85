/*
 * Wraps a single query, getTabFindRedPoint, in a DataRequest whose every path sends userName and
 * sign through a new TabRedPointRemoteDataSource built around the singleton repository. get,
 * localRemote and remoteLocal run the call on the caller's thread and return the result through
 * wrap. asyncGet runs it on mExecutor and posts the wrapped TabFindRedPointRes, or the
 * VideoGoNetSDKException, back through runOnUiThread. The singleton is created lazily with
 * double-checked locking, and the listener helpers register on it, skipping null.
 */
package com.videogo.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.TabFindRedPointRes;
import com.videogo.http.data.impl.TabRedPointRemoteDataSource;

public class TabRedPointRepository extends BaseRepository {
    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly constructed
     * repository.
     */
    public static volatile TabRedPointRepository mInstance;

    public static TabRedPointRepository getInstance() {
        if (mInstance == null) {
            // The lock plus the second null check ensure that concurrent first callers end up
            // sharing one instance.
            synchronized (TabRedPointRepository.class) {
                if (mInstance == null) {
                    mInstance = new TabRedPointRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * userName and sign are captured when the request is built and sent again on each run. A
     * request built with outdated values keeps sending those values until a new one is built.
     */
    public static DataRequest<TabFindRedPointRes, VideoGoNetSDKException> getTabFindRedPoint(final String userName, final String sign) {
        return new BaseDataRequest<TabFindRedPointRes, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<TabFindRedPointRes, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TabFindRedPointRes remoteData = rawRemote(null);
                            // Both branches post wrap(remoteData) from REMOTE. A null response is
                            // therefore delivered as a result, not routed to onError.
                            if (remoteData != null) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                // Returning here ensures that a non-null response produces a
                                // single onResult rather than two.
                                return;
                            }
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            // A null listener means the failure is dropped silently; only
                            // VideoGoNetSDKException is caught.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<TabFindRedPointRes, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The asyncRemote path delivers the value of the inherited remote()
                            // unwrapped. This differs from asyncGet, which applies wrap.
                            final TabFindRedPointRes data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<TabFindRedPointRes, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The flow listener receives only onRemote, whatever the response,
                            // including null.
                            final TabFindRedPointRes remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final TabFindRedPointRes get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final TabFindRedPointRes localRemote() throws VideoGoNetSDKException {
                // The null check leaves the result unchanged: wrap(res) is returned either way.
                TabFindRedPointRes res = rawRemote(null);
                if (res != null) {
                    return wrap(res);
                }
                return wrap(res);
            }

            @Override
            public final TabFindRedPointRes rawRemote(TabFindRedPointRes cache) throws VideoGoNetSDKException {
                // The cache argument is ignored, so a new data source and a new remote call are
                // made on every invocation.
                return new TabRedPointRemoteDataSource(TabRedPointRepository.getInstance()).getTabFindRedPoint(userName, sign);
            }

            @Override
            public final TabFindRedPointRes remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final TabFindRedPointRes remoteLocal() throws VideoGoNetSDKException {
                // Identical to localRemote; the order in the name makes no difference, because no
                // local source is read.
                TabFindRedPointRes res = rawRemote(null);
                if (res != null) {
                    return wrap(res);
                }
                return wrap(res);
            }
        };
    }

    public static <T> void registerListener(Class<T> listenerClass, T listener) {

        // Null listeners are never passed to addListener. Any other listener creates the singleton
        // if needed and is registered under listenerClass.
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {

        // Skips null as registerListener does, so passing null is a no-op.
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }
}
