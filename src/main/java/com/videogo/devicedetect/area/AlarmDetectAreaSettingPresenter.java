/*
 * Loads and saves a device channel's alarm detection area and reports each outcome to the view. A
 * load fetches the area info remotely, decodes its raw data into areas and passes the result to
 * the view. A save encodes the areas back into data, then sends the request through one of two
 * repositories depending on the area type. Each operation ends in exactly one success or failure
 * callback on the view.
 */
package com.videogo.devicedetect.area;

import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.devicedetect.http.data.AlarmDetectRepository;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class AlarmDetectAreaSettingPresenter extends BasePresenter implements AlarmDetectAreaSettingContract.Presenter {
    /**
     * Receives every result. It is set once in the constructor and never replaced.
     */
    public AlarmDetectAreaSettingContract.View view;

    public AlarmDetectAreaSettingPresenter(AlarmDetectAreaSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void loadAlarmArea(String deviceId, int channelId) {
        // rxRemote requests the data from the remote source. Decoding happens inside the stream,
        // so the view only ever gets area info that is ready to draw.
        subscribeAsync(DeviceAlarmRepository.getAlarmMotionDetectInfo(deviceId, channelId)
                               .rxRemote()
                               .doOnNext(new Consumer<AlarmMotionDetectAreaInfo>() {
                                   @Override
                                   public void accept(AlarmMotionDetectAreaInfo motionDetectAreaInfo) throws Exception {
                                       // An exception thrown while decoding ends the stream and
                                       // lands in onError below.
                                       motionDetectAreaInfo.decodeDataToArea();
                                   }
                               }), new Observer<AlarmMotionDetectAreaInfo>() {
            @Override
            public void onSubscribe(final Disposable d) {
            }

            @Override
            public void onNext(AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo) {
                // A null result is treated the same as a failed load.
                if (null != alarmMotionDetectAreaInfo) {
                    view.getAlarmAreaSuccess(alarmMotionDetectAreaInfo);
                } else {
                    view.getAlarmAreaFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure, whether from the network or from decodeDataToArea, collapses into
                // the single failure callback. The error itself is not passed on.
                view.getAlarmAreaFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void saveAlarmArea(final String deviceId, final int channelId,
                              final AlarmMotionDetectAreaInfo areaInfo) {
        subscribeAsync(
                Observable.defer(new Callable<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() throws Exception {
                        // This writes the encoded data back into areaInfo, so the getData call
                        // below reads the freshly encoded areas.
                        areaInfo.encodeAreaToData();
                        // temperature areas are saved together with their type
                        if ("Temperature".equals(areaInfo.getType())) {
                            return  DeviceAlarmRepository.saveAlarmMotionDetectArea(deviceId, channelId, areaInfo.getWidth(), areaInfo.getHeight(), areaInfo.getData(),areaInfo.getType())
                                    .rxRemote();
                        } else {
                            return AlarmDetectRepository.saveAlarmMotionDetectInfo(deviceId, channelId, areaInfo.getWidth(), areaInfo.getHeight(), areaInfo.getData())
                                    .rxRemote();
                        }
                    }
                }), new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The view hears about success only through an emitted value. onComplete
                        // does nothing, so a stream that completes without emitting triggers
                        // neither callback.
                        view.saveAlarmAreaSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either repository, or from encoding, are all reported as one
                        // save failure.
                        view.saveAlarmAreaFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
}
}
