/*
 * Repository singleton that hands out request objects for the recording-days query. Each request
 * built by hasVideoDays captures the serial and channel, and every read path ends in rawRemote,
 * which constructs a PlaybackCloudRemoteDataSource bound to the singleton and runs the query in
 * the calling thread. The async variants run that call on mExecutor and deliver the outcome or the
 * exception through runOnUiThread. The static listener helpers forward to the same singleton, so
 * getInstance is the one shared state.
 */
package com.videogo.playback.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.playback.http.data.impl.PlaybackCloudRemoteDataSource;
import com.videogo.playback.http.model.ItemVideoDay;

import java.util.List;

public class PlaybackCloudRepository extends BaseRepository {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    public static volatile PlaybackCloudRepository mInstance;

    /**
     * Lazily creates the single instance: the unsynchronized check skips the lock once it exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static PlaybackCloudRepository getInstance() {
        if (mInstance == null) {
            synchronized (PlaybackCloudRepository.class) {
                if (mInstance == null) {
                    mInstance = new PlaybackCloudRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns a fresh request per call; nothing runs until one of its get or async methods is
     * invoked, and each invocation queries again.
     */
    public static DataRequest<List<ItemVideoDay>, Exception> hasVideoDays(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<ItemVideoDay>, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<List<ItemVideoDay>, Exception> listener) {
                // The blocking remote call runs on the executor so the caller's thread is not held
                // while the HTTP request and expired-file deletion finish.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<ItemVideoDay> remoteData = rawRemote(null);
                            // Both the non-empty branch and the null-or-empty fall-through deliver
                            // the same wrapped list tagged REMOTE, so the listener gets exactly
                            // one result either way.
                            if (remoteData != null && remoteData.size() > 0) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                // Ends the task here so the fall-through delivery below does not
                                // fire a second onResult.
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
                        } catch (final Exception e) {
                            // Any exception from the remote source, including one from the
                            // expired-file deletion, reaches the listener as onError instead of a
                            // result.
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
            public final void asyncRemote(final AsyncListener<List<ItemVideoDay>, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unlike asyncGet, this path goes through remote() and passes its
                            // result on without wrap.
                            final List<ItemVideoDay> data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final Exception e) {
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
            public final void asyncGet(final AsyncFlowListener<List<ItemVideoDay>, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Flow-listener form: the list is reported once, through onRemote,
                            // with no separate local stage.
                            final List<ItemVideoDay> remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final Exception e) {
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
            public final List<ItemVideoDay> get() throws Exception {
                // Synchronous read; runs on the caller's thread, so it must not be called from a
                // thread that cannot block on network I/O.
                return localRemote();
            }

            @Override
            public final List<ItemVideoDay> localRemote() throws Exception {
                // Empty and non-empty lists take the same wrap path; a null from the remote source
                // is passed to wrap as is.
                List<ItemVideoDay> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }

            @Override
            public final List<ItemVideoDay> rawRemote(List<ItemVideoDay> cachedData) throws Exception {
                // A new remote data source, and with it new Retrofit API instances, is created on
                // each call.
                return new PlaybackCloudRemoteDataSource(getInstance()).hasVideoDays(deviceSerial, channelNo);
            }

            @Override
            public final List<ItemVideoDay> remote() throws Exception {
                // Delegates to the base request's own remote lookup rather than to rawRemote.
                return super.remote();
            }

            @Override
            public final List<ItemVideoDay> remoteLocal() throws Exception {
                // Same result as localRemote: only the remote source is queried.
                List<ItemVideoDay> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }
        };
    }

    /**
     * A null listener is ignored instead of being registered on the singleton.
     */
    public static <T> void registerListener(Class<T> type, T listener) {
        if (listener != null) {
            getInstance().addListener(type, listener);
        }
    }

    /**
     * Null is ignored here as well, matching registerListener.
     */
    public static <T> void unregisterListener(Class<T> type, T listener) {
        if (listener != null) {
            getInstance().removeListener(type, listener);
        }
    }


}
