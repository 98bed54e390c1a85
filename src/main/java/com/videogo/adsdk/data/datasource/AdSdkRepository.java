/*
 * Builds the ad module's data requests: the ad SDK config, the ads for a slot and bid, the app
 * config strings, and a one-off ad statistics report. Each static factory returns a new anonymous
 * BaseDataRequest whose rawRemote creates an AdSdkRemoteDataSource bound to the repository
 * singleton and calls it synchronously. get (through localRemote), localRemote, remoteLocal and
 * asyncGet call rawRemote, while asyncRemote goes through the inherited remote. The async variants
 * do their work on the request's executor and post either the result or the caught exception
 * through runOnUiThread, at most one callback per call. No branch reads a local store, so the
 * local and remote method names all end in the same fetch.
 */
package com.videogo.adsdk.data.datasource;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.adsdk.data.model.AdSdkConfigInfo;
import com.videogo.adsdk.data.model.AdvertisementInfo;

import java.util.List;

/**
 * 广告模块数据来源资料库
 */
public class AdSdkRepository extends BaseRepository {

    /**
     * SingleInstance
     */
    public static volatile AdSdkRepository mInstance;

    /**
     * 获取广告sdk配置
     * @return DataRequest 配置信息
     */
    public static DataRequest<AdSdkConfigInfo, Exception> getAdSdkConfig() {
        // Each call returns a new request; its rawRemote takes no caller input and ignores
        // earliestData.
        return new BaseDataRequest<AdSdkConfigInfo, Exception>() {
            @Override
            public void asyncGet(final AsyncListener<AdSdkConfigInfo, Exception> listener) {
                // The fetch runs on the inherited executor, and this method calls the listener
                // only inside tasks handed to runOnUiThread. Each call queues one task, so calling
                // asyncGet twice fetches twice.
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        AdSdkConfigInfo bean;
                        try {
                            // rawRemote declares no checked exceptions, so the catch below
                            // receives the unchecked ones raised while fetching.
                            bean = rawRemote(null);
                            // A final copy of the result for the posted Runnables to capture.
                            final AdSdkConfigInfo finalRemoteData = bean;
                            // Both branches post the same call, so a null config still reaches the
                            // listener as onResult with wrap(null) and From.REMOTE, not as
                            // onError.
                            if (bean != null) {
                                if (listener != null) {
                                    Runnable task4 = new Runnable() {
                                        public void run() {
                                            // wrap is called inside the posted task, so it runs on
                                            // the thread runOnUiThread uses rather than on the
                                            // executor.
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(task4);
                                }

                            } else if (listener != null) {
                                Runnable task3 = new Runnable() {
                                    public void run() {
                                        listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                    }
                                };
                                runOnUiThread(task3);
                            }
                        } catch (Exception e) {
                            // The catch parameter is effectively final, which lets the posted
                            // Runnable capture it. With no listener the exception is dropped.
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncRemote(final AsyncListener<AdSdkConfigInfo, Exception> listener) {
                // Unlike asyncGet, this path goes through the inherited remote() rather than
                // rawRemote.
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            final AdSdkConfigInfo data = remote();
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        // The value from remote() is handed over as is, without
                                        // wrap.
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        } catch (Exception e) {
                            // An unchecked exception from remote() is posted as onError; nothing
                            // is retried.
                            if (listener != null) {
                                Runnable task = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncGet(final AsyncFlowListener<AdSdkConfigInfo, Exception> listener) {
                // Flow variant: posts at most one onRemote with the wrapped result, whatever it
                // is, or one onError. No local callback is ever made.
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            // Fetched on the executor thread. As in the other asyncGet, wrap is
                            // applied later, inside the posted task.
                            AdSdkConfigInfo bean = rawRemote(null);
                            final AdSdkConfigInfo finalRemoteData = bean;
                            if (listener != null) {
                                Runnable remoteTask = new Runnable() {
                                    public void run() {
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(remoteTask);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable errorTask = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(errorTask);
                            }

                        }
                    }
                });
            }

            @Override
            public AdSdkConfigInfo get() throws Exception {
                // Synchronous: the fetch happens on the calling thread, through localRemote.
                return this.localRemote();
            }

            @Override
            public AdSdkConfigInfo localRemote() throws Exception {
                // Both returns are the same, so the result is wrap of whatever rawRemote gave,
                // null included.
                AdSdkConfigInfo bean = rawRemote(null);
                if (bean != null) {
                    return wrap(bean);
                }
                return wrap(bean);
            }

            @Override
            public AdSdkConfigInfo rawRemote(AdSdkConfigInfo earliestData) {
                // A new AdSdkRemoteDataSource is created for every fetch and bound to the
                // repository singleton. For example, two asyncGet calls on one request create two
                // data sources.
                return new AdSdkRemoteDataSource(AdSdkRepository.getInstance()).getAdSdkConfig();
            }

            @Override
            public AdSdkConfigInfo remote() throws Exception {
                // Defers to BaseDataRequest; within this request only asyncRemote calls it.
                return super.remote();
            }

            @Override
            public AdSdkConfigInfo remoteLocal() throws Exception {
                // Same body as localRemote, so the local-first and remote-first orders give one
                // result.
                AdSdkConfigInfo bean = rawRemote(null);
                if (bean != null) {
                    return wrap(bean);
                }
                return wrap(bean);
            }
        };
    }

    /**
     * 获取广告推广信息
     * @return DataRequest 广告信息
     */
    public static DataRequest<List<AdvertisementInfo>, Exception> getAdvertisement(final int slotId, final String bid) {
        // slotId and bid are captured once and sent unchanged with every fetch this request makes.
        return new BaseDataRequest<List<AdvertisementInfo>, Exception>() {
            @Override
            public void asyncGet(final AsyncListener<List<AdvertisementInfo>, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        List<AdvertisementInfo> bean;
                        try {
                            // Runs on the executor thread. The result is then posted through
                            // runOnUiThread, as in the config request.
                            bean = rawRemote(null);
                            final List<AdvertisementInfo> finalRemoteData = bean;
                            // An empty list fails this test, but the else branch posts the same
                            // onResult. A slot with no ads therefore arrives as
                            // onResult(wrap(emptyList), REMOTE), and null arrives the same way.
                            if (bean != null && bean.size() > 0) {
                                if (listener != null) {
                                    Runnable task4 = new Runnable() {
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(task4);
                                }
                            } else if (listener != null) {
                                Runnable task3 = new Runnable() {
                                    public void run() {
                                        listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                    }
                                };
                                runOnUiThread(task3);
                            }
                        } catch (Exception e) {
                            // Exceptions from the data source end here and are posted as onError;
                            // without a listener they are lost.
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncRemote(final AsyncListener<List<AdvertisementInfo>, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            // Inherited remote(); its list is passed on unwrapped.
                            final List<AdvertisementInfo> data = remote();
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable task = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncGet(final AsyncFlowListener<List<AdvertisementInfo>, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            List<AdvertisementInfo> bean;
                            // The flow variant has no size check: null, empty and filled lists all
                            // go to onRemote.
                            bean = rawRemote(null);
                            final List<AdvertisementInfo> finalRemoteData = bean;
                            if (listener != null) {
                                Runnable remoteTask = new Runnable() {
                                    public void run() {
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(remoteTask);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable errorTask = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(errorTask);
                            }

                        }
                    }
                });
            }

            @Override
            public List<AdvertisementInfo> get() throws Exception {
                // Blocking call that resolves through localRemote.
                return this.localRemote();
            }

            @Override
            public List<AdvertisementInfo> localRemote() throws Exception {
                List<AdvertisementInfo> advertisement_info;
                advertisement_info = rawRemote(null);
                // The size test changes nothing, since both paths return wrap of the same list.
                // For example, an empty list returns wrap(emptyList).
                if (advertisement_info != null && advertisement_info.size() > 0) {
                    return wrap(advertisement_info);
                }
                return wrap(advertisement_info);
            }

            @Override
            public List<AdvertisementInfo> rawRemote(List<AdvertisementInfo> earliestData) {
                // Passes the captured slotId and bid; earliestData is not used.
                return new AdSdkRemoteDataSource(AdSdkRepository.getInstance()).getAdvertisement(slotId , bid);
            }

            @Override
            public List<AdvertisementInfo> remote() throws Exception {
                // Defers to BaseDataRequest; only asyncRemote uses it here.
                return super.remote();
            }

            @Override
            public List<AdvertisementInfo> remoteLocal() throws Exception {
                List<AdvertisementInfo> advertisement_info;
                advertisement_info = rawRemote(null);
                // Identical to localRemote, including the size test that leads to the same return.
                if (advertisement_info != null && advertisement_info.size() > 0) {
                    return wrap(advertisement_info);
                }
                return wrap(advertisement_info);
            }
        };
    }

    /**
     * 获取app配置
     * @return DataRequest 配置信息
     */
    public static DataRequest<List<String>, Exception> getAppConfig() {
        // Same shape as the ad request, but with no parameters and a list of strings as the
        // result.
        return new BaseDataRequest<List<String>, Exception>() {
            @Override
            public void asyncGet(final AsyncListener<List<String>, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        List<String> bean;
                        try {
                            // Fetched on the executor thread; listener calls go through
                            // runOnUiThread.
                            bean = rawRemote(null);
                            final List<String> finalRemoteData = bean;
                            // Null, empty and filled lists all lead to the same onResult with
                            // From.REMOTE.
                            if (bean != null && bean.size() > 0) {
                                if (listener != null) {
                                    Runnable task4 = new Runnable() {
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(task4);
                                }

                            } else if (listener != null) {
                                Runnable task3 = new Runnable() {
                                    public void run() {
                                        listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                    }
                                };
                                runOnUiThread(task3);
                            }
                        } catch (Exception e) {
                            // Failures are posted as onError only when a listener was given.
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncRemote(final AsyncListener<List<String>, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            // Inherited remote(), with the raw, unwrapped value sent to onResult.
                            final List<String> data = remote();
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable task = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncGet(final AsyncFlowListener<List<String>, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            List<String> bean;
                            // The flow variant posts onRemote whatever the list holds, including
                            // null.
                            bean = rawRemote(null);
                            final List<String> finalRemoteData = bean;
                            if (listener != null) {
                                Runnable remoteTask = new Runnable() {
                                    public void run() {
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(remoteTask);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable errorTask = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(errorTask);
                            }

                        }
                    }
                });
            }

            @Override
            public List<String> get() throws Exception {
                // Synchronous; resolves through localRemote on the calling thread.
                return this.localRemote();
            }

            @Override
            public List<String> localRemote() throws Exception {
                List<String> app_config_info;
                app_config_info = rawRemote(null);
                // Both returns are identical, so in all cases the result is wrap of the fetched
                // list.
                if (app_config_info != null && app_config_info.size() > 0) {
                    return wrap(app_config_info);
                }
                return wrap(app_config_info);
            }

            @Override
            public List<String> rawRemote(List<String> earliestData) {
                // No arguments reach the data source for the app config; earliestData is ignored.
                return new AdSdkRemoteDataSource(AdSdkRepository.getInstance()).getAppConfig();
            }

            @Override
            public List<String> remote() throws Exception {
                // Defers to BaseDataRequest; asyncRemote is its caller here.
                return super.remote();
            }

            @Override
            public List<String> remoteLocal() throws Exception {
                List<String> app_config_info;
                app_config_info = rawRemote(null);
                // Same body as localRemote, with the same single outcome.
                if (app_config_info != null && app_config_info.size() > 0) {
                    return wrap(app_config_info);
                }
                return wrap(app_config_info);
            }
        };
    }

    /**
     * Double-checked creation on the volatile field. Each rawRemote above calls this method, so
     * all data sources are bound to the one repository.
     */
    public static AdSdkRepository getInstance() {
        if (mInstance == null) {
            synchronized (AdSdkRepository.class) {
                if (mInstance == null) {
                    mInstance = new AdSdkRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is ignored. Otherwise tClass and the listener go to addListener on the
     * singleton.
     */
    public static <T> void registerListener(Class<T> tClass, T listener){
        if (listener != null) {
            getInstance().addListener(tClass, listener);
        }
    }

    /**
     * 广告统计
     * @param operationType 操作类型
     * @param adSource 广告来源
     * @param slotId 广告位id
     */
    public static DataRequest<Boolean, Exception> sdkAdStatistic(final int operationType, final int adSource, final int slotId) {
        // Sends one statistic with the three captured ints. The Boolean result does not come from
        // the data source: rawRemote discards its return value and yields true.
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            // The fetch result is ignored. Reaching the next line means no
                            // unchecked exception was thrown, and true is reported.
                            rawRemote(null);
                            Boolean finalRemoteData = true;
                            if (listener != null) {
                                Runnable task4 = new Runnable() {
                                    public void run() {
                                        listener.onResult(finalRemoteData, From.REMOTE);
                                    }
                                };
                                runOnUiThread(task4);
                            }
                        } catch (Exception e) {
                            // An unchecked exception from sdkAdStatistic is posted here as
                            // onError.
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            // The result of remote() is discarded.
                            remote();
                            if (listener != null) {
                                Runnable task2 = new Runnable() {
                                    public void run() {
                                        // null, not true, is sent here, so on this path success is
                                        // shown by the onResult call itself rather than by its
                                        // value.
                                        listener.onResult(null, From.REMOTE);
                                    }
                                };
                                runOnUiThread(task2);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable task = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(task);
                            }
                        }
                    }
                });
            }

            @Override
            public void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                this.mExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            // Reports true through onRemote once the call returns without
                            // throwing.
                            rawRemote(null);
                            if (listener != null) {
                                Runnable remoteTask = new Runnable() {
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                };
                                runOnUiThread(remoteTask);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                Runnable errorTask = new Runnable() {
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(errorTask);
                            }

                        }
                    }
                });
            }

            @Override
            public Boolean get() throws Exception {
                // Blocking: sends the statistic on the calling thread through localRemote.
                return this.localRemote();
            }

            @Override
            public Boolean localRemote() throws Exception {
                // Sends the statistic and returns true; failure shows only as a thrown exception.
                rawRemote(null);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean earliestData) {
                // The data source's return value is not kept.
                new AdSdkRemoteDataSource(AdSdkRepository.getInstance()).sdkAdStatistic(operationType , adSource, slotId);
                return true;
            }

            @Override
            public Boolean remote() throws Exception {
                // Defers to BaseDataRequest. asyncRemote is its only caller here, and it ignores
                // the result.
                return super.remote();
            }

            @Override
            public Boolean remoteLocal() throws Exception {
                // Same as localRemote: send the statistic, then return true.
                rawRemote(null);
                return true;
            }
        };
    }

    public static <T> void unregisterListener(Class<T> tClass, T listener){
        // Mirror of registerListener: a null listener is ignored, otherwise both arguments go to
        // removeListener.
        if (listener != null) {
            getInstance().removeListener(tClass, listener);
        }
    }
}
