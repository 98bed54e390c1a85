/*
 * Fetches value-add popup configuration and popup links through a lazily created shared
 * repository, and wraps each fetch in a DataRequest that callers run either blocking or in the
 * background. Every request variant funnels into rawRemote, which builds a fresh
 * ValueAddRemoteDataSource bound to the singleton and forwards the captured arguments. Async
 * variants run on the inherited mExecutor and post results or errors back through runOnUiThread.
 * Listeners are added to and removed from the same singleton.
 */
package com.videogo.valueadd.data.datasource;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.valueadd.data.bean.ValueAddPopupData;
import com.videogo.valueadd.data.datasource.impl.ValueAddRemoteDataSource;

public class ValueAddRepository extends BaseRepository {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built instance.
     */
    public static volatile ValueAddRepository mInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance is set, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static ValueAddRepository getInstance() {
        if (mInstance == null) {
            synchronized (ValueAddRepository.class) {
                if (mInstance == null) {
                    mInstance = new ValueAddRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Nothing is fetched here; the returned request captures rnVersions and contacts the data
     * source only when one of its methods runs, and again on each later call.
     */
    public static DataRequest<ValueAddPopupData, Exception> getValueAddPopupConfig(String rnVersions) {
        return new BaseDataRequest<ValueAddPopupData, Exception>() {
            @Override
            public final void asyncGet(AsyncListener<ValueAddPopupData, Exception> listener) {
                // Work runs on the executor, and every outcome, result or exception, is posted to
                // the UI thread; a null listener still triggers the fetch but reports nothing.
                mExecutor.execute(() -> {
                    try {
                        ValueAddPopupData finalRemoteData = rawRemote(null);
                        // Both branches send the same wrapped value with From.REMOTE, so a null
                        // fetch result also reaches onResult, wrapped, rather than onError.
                        if (finalRemoteData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                            }
                            return;
                        }
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<ValueAddPopupData, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Unlike the other variants, this one goes through the inherited remote(),
                        // and its result is passed on without wrap.
                        ValueAddPopupData data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<ValueAddPopupData, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        ValueAddPopupData finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            // Flow listeners get a single onRemote call; no local stage is
                            // reported first.
                            runOnUiThread(() -> listener.onRemote(wrap(finalRemoteData)));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final ValueAddPopupData get() throws Exception {
                // Blocking: the fetch runs on the calling thread, and whatever localRemote throws
                // is passed to the caller.
                return localRemote();
            }

            @Override
            public final ValueAddPopupData localRemote() throws Exception {
                ValueAddPopupData data = rawRemote(null);
                if (data != null) {
                    return wrap(data);
                }
                return wrap(data);
            }

            @Override
            public final ValueAddPopupData rawRemote(ValueAddPopupData data) {
                // The argument is ignored; a new remote data source is created on every call and
                // handed the singleton repository.
                return new ValueAddRemoteDataSource(ValueAddRepository.getInstance()).getValueAddPopupConfig(rnVersions);
            }

            @Override
            public final ValueAddPopupData remote() throws Exception {
                return super.remote();
            }

            @Override
            public final ValueAddPopupData remoteLocal() throws Exception {
                // Follows the same path as localRemote: no local source is read, so the order in
                // the name makes no difference here.
                ValueAddPopupData data = rawRemote(null);
                if (data != null) {
                    return wrap(data);
                }
                return wrap(data);
            }
        };
    }

    /**
     * Same request shape as getValueAddPopupConfig; all five arguments are captured and forwarded
     * unchanged to the data source each time the request runs.
     */
    public static DataRequest<String, Exception> getValueAddPopupLink(String deviceSerial, int channelNo, int popupId, String subKey, String rnVersions) {
        return new BaseDataRequest<String, Exception>() {
            @Override
            public final void asyncGet(AsyncListener<String, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        String finalRemoteData = rawRemote(null);
                        if (finalRemoteData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                            }
                            return;
                        }
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // An exception from rawRemote is delivered once through onError, and
                            // onResult is not called for that run.
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<String, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        String data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<String, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        String finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(finalRemoteData)));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final String get() throws Exception {
                return localRemote();
            }

            @Override
            public final String localRemote() throws Exception {
                String data = rawRemote(null);
                if (data != null) {
                    return wrap(data);
                }
                return wrap(data);
            }

            @Override
            public final String rawRemote(String data) {
                // A request object may be run more than once, and each run repeats the data source
                // call with the same captured arguments.
                return new ValueAddRemoteDataSource(ValueAddRepository.getInstance()).getValueAddPopupLink(deviceSerial, channelNo, popupId, subKey, rnVersions);
            }

            @Override
            public final String remote() throws Exception {
                return super.remote();
            }

            @Override
            public final String remoteLocal() throws Exception {
                String data = rawRemote(null);
                if (data != null) {
                    return wrap(data);
                }
                return wrap(data);
            }
        };
    }

    public static <T> void registerListener(Class<T> theInterface, T listener) {
        // A null listener is ignored instead of being passed to addListener, so the singleton is
        // not created for it either.
        if (listener != null) {
            ValueAddRepository.getInstance().addListener(theInterface, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> theInterface, T listener) {
        // Mirrors registerListener: null is skipped; otherwise the listener is removed under the
        // same interface class it was added with.
        if (listener != null) {
            ValueAddRepository.getInstance().removeListener(theInterface, listener);
        }
    }
}
