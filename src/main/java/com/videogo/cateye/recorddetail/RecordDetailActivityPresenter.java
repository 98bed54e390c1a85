/*
 * Presenter for the record-detail screen that turns view requests into repository calls and
 * reports each outcome back through RecordDetailActivityContract.View. Plain list, alarm,
 * correction and status requests go through the repositories' async listeners. The two "ForRn"
 * methods instead run on a background pool thread: they fetch face-detection records, download
 * each face image through Glide with a decryption model attached, save it as a JPEG on external
 * storage and hand the file URLs and ids to the view as React Native arrays. Each view callback in
 * those two methods is invoked from the pool thread, not from the thread that made the request.
 */
package com.videogo.cateye.recorddetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.R;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.message.MessageRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.ui.BasePresenter;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class RecordDetailActivityPresenter extends BasePresenter implements RecordDetailActivityContract.Presenter {

    /**
     * Receives every result and failure callback; it is set once in the constructor and never
     * replaced.
     */
    public RecordDetailActivityContract.View view;

    /**
     * Used for Glide requests and string resources, so it must stay valid for as long as any
     * background load started here can run.
     */
    public Context context;

    public RecordDetailActivityPresenter(Context context, RecordDetailActivityContract.View view) {
        this.context = context;
        this.view = view;
    }
    /**
     * Forwards the paging arguments unchanged and relays either the list or the exception to the
     * view; no waiting dialog is shown for this request.
     */
    @Override
    public void getBellCallRecordInfos(String deviceSerial, String time, int count,
                                          int startPos) {
        CateyeRepository.getBellCallRecords(deviceSerial, time, count, startPos)
                .asyncRemote(new AsyncListener<List<BellCallRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's onError runs first, then the view is told about the
                        // failure.
                        super.onError(e);
                        view.getBellCallRecordInfosFail(e);
                    }

                    @Override
                    public void onResult(List<BellCallRecordInfo> bellCallRecordInfos, From from) {
                        view.getBellCallRecordInfosSuccess(bellCallRecordInfos);
                    }
                });
    }

    @Override
    public void getDetectionRecordInfos(int startPos, int count, String deviceSerial,
                                        int channelNo, String faceToken, int shareFlag) {
        CateyeRepository.getFaceDetectRecords(startPos, count, deviceSerial, channelNo, faceToken, shareFlag)
                .asyncRemote(new AsyncListener<List<DetectionRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.getDetectionRecordInfosFail(e);
                    }

                    @Override
                    public void onResult(List<DetectionRecordInfo> detectionRecordInfos, From from) {
                        view.getDetectionRecordInfosSuccess(detectionRecordInfos);
                    }
                });
    }

    /**
     * Only shows the waiting dialog; neither callback below dismisses it, so that is left to the
     * view's success and failure handlers.
     */
    @Override
    public void getRecordInfosForRn(final String faceToken, final String deviceSerial) {
        view.showWaitingDialog("");
        // A one-element holder for the first record's face token, filled inside the runnable and
        // passed to the view as a separate argument.
        final String[] memberIdTemp = new String[1];
        DeviceInfo info = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // The share flag is 1 only when a locally cached device exists and is shared; a missing
        // device or an owned one both give -1.
        final int shareFlag = info != null && info.isShare() ? 1 : -1;
        // The work goes to the long-task pool because remote() and the Glide future's get() below
        // both block until their result arrives.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Passes 5 and 0 in the positions where getDetectionRecordInfos passes
                    // startPos and count, and always channel 1.
                    List<DetectionRecordInfo> list = CateyeRepository.getFaceDetectRecords(5, 0, deviceSerial, 1, faceToken, shareFlag).remote();
                    if (list != null && list.size() > 0) {
                        memberIdTemp[0] = list.get(0).getFaceToken();
                        WritableArray array = Arguments.createArray();
                        WritableArray memberIdArray = Arguments.createArray();
                        Bitmap bitmap;
                        for (DetectionRecordInfo info : list) {
                            // Records with crypt value 2 are decrypted with a checksum-only
                            // password model; any other value uses a file model built from the
                            // device serial and checksum.
                            final Object model = info.getCrypt() == 2 ? new DecryptPasswordInfo(info.getCheckSum()) : new DecryptFileInfo(deviceSerial, info.getCheckSum());
                            // The decryption model is handed to EzvizFileLoader through a request
                            // option, and submit() returns a future rather than loading into a
                            // view.
                            FutureTarget<Bitmap> target = Glide.with(context).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, model)).load(info.getFaceUrl()).submit();
                            bitmap = target.get();
                            if (bitmap != null) {
                                try {
                                    String path = FileUtil.saveFileToSDCard(bitmap,
                                            PrivacyMethod.getExternalStorageDirectory().getPath() +
                                                    LocalInfo.getFolderName() + File.separator + "temprn",
                                            System.currentTimeMillis() + ".jpg");
                                    LogUtil.debugLog("pserondetectactivity", "file://" + path);
                                    array.pushString("file://" + path);
                                    memberIdArray.pushString(info.getFaceToken());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The target is cleared whether or not the bitmap was saved, so Glide
                            // can reuse or free that bitmap.
                            Glide.with(context).clear(target);
                        }
                        // Success needs at least one saved image. For example, if three records
                        // are returned but all three writes fail, both arrays stay empty and the
                        // failure callback is used.
                        if (array.size() > 0 && memberIdArray.size() > 0) {
                            view.onGetRecordInfosForRnSuccess(array, deviceSerial, 1, memberIdArray, memberIdTemp[0], faceToken);
                        } else {
                            view.onGetRecordInfosForRnFailed();
                        }
                    } else {
                        view.onGetRecordInfosForRnFailed();
                    }
                } catch (VideoGoNetSDKException | InterruptedException | ExecutionException e) {
                    LogUtil.errorLog("recodeDetailPresenter", "", e);
                    view.onGetRecordInfosForRnFailed();
                }
            }
        });
    }

    @Override
    public void getRecordInfosByAlarmIdForRn(final String faceToken, final String deviceSerial, final String alarmId, final BellCallRecordInfo record) {
        view.showWaitingDialog("");
        DeviceInfo info = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        final int shareFlag = info != null && info.isShare() ? 1 : -1;
        final String[] memberIdTemp = new String[1];
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DetectionRecordInfo> list = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, deviceSerial, 1, faceToken, shareFlag).remote();
                    WritableArray array = Arguments.createArray();
                    WritableArray memberIdArray = Arguments.createArray();
                    if (list != null && list.size() > 0) {
                        // Here the first record's member id is kept instead of its face token.
                        memberIdTemp[0] = list.get(0).getMemberData().getMemberId();
                        Bitmap bitmap;
                        for (DetectionRecordInfo info : list) {
                            final Object model = info.getCrypt() == 2 ? new DecryptPasswordInfo(info.getCheckSum()) : new DecryptFileInfo(deviceSerial, info.getCheckSum());
                            FutureTarget<Bitmap> target = Glide.with(context).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, model)).load(info.getFaceUrl()).submit();
                            bitmap = target.get();
                            if (bitmap != null) {
                                try {
                                    String path = FileUtil.saveFileToSDCard(bitmap,
                                            PrivacyMethod.getExternalStorageDirectory().getPath() +
                                                    LocalInfo.getFolderName() + File.separator + "temprn",
                                            System.currentTimeMillis() + ".jpg");
                                    LogUtil.debugLog("pserondetectactivity", "file://" + path);
                                    array.pushString("file://" + path);
                                    memberIdArray.pushString(info.getFaceToken());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Glide.with(context).clear(target);
                        }

                    }
                    // When the query returned nothing, or none of its images could be saved, the
                    // bell-call record's own picture is downloaded with the same decryption rule.
                    if (array.size() <= 0) {
                        final Object model = record.getCrypt() == 2 ? new DecryptPasswordInfo(record.getChecksum()) : new DecryptFileInfo(deviceSerial, record.getChecksum());
                        FutureTarget<Bitmap> target = Glide.with(context).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, model)).load(record.getPicUrl()).submit();
                        Bitmap bitmap = target.get();
                        if (bitmap != null) {
                            try {
                                String path = FileUtil.saveFileToSDCard(bitmap,
                                        PrivacyMethod.getExternalStorageDirectory().getPath() +
                                                LocalInfo.getFolderName() + File.separator + "temprn",
                                        System.currentTimeMillis() + ".jpg");
                                LogUtil.debugLog("pserondetectactivity", "file://" + path);
                                array.pushString("file://" + path);
                                // The fallback image is paired with the alarm id, because it has
                                // no face token of its own.
                                memberIdArray.pushString(alarmId);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Glide.with(context).clear(target);
                    }
                    // An empty or unset member id falls back to the face token passed in.
                    if (TextUtils.isEmpty(memberIdTemp[0])) {
                        memberIdTemp[0] = faceToken;
                    }
                    // This path reports success even when both arrays are empty. The last two
                    // arguments are the alarm id and the member id, in the slots where
                    // getRecordInfosForRn passes the first face token and the face token.
                    view.onGetRecordInfosForRnSuccess(array, deviceSerial, 1, memberIdArray, alarmId, memberIdTemp[0]);
                } catch (VideoGoNetSDKException | InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    view.onGetRecordInfosForRnFailed();
                }
            }
        });
    }

    @Override
    public void getAlarmMessage(final String alarmId, String deviceSerial) {
        // Both outcomes dismiss the dialog before notifying the view, so the view does not need to
        // do it.
        view.showWaitingDialog("");
        DeviceInfo info = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        final int shareFlag = info != null && info.isShare() ? 1 : -1;
        MessageRepository.getAlarmById(alarmId, shareFlag, deviceSerial)
                .asyncRemote(new AsyncListener<AlarmMessage, VideoGoNetSDKException>() {

                    @Override
                    public void onResult(AlarmMessage message, From from) {
                        view.dismissWaitingDialog();
                        view.onGetAlarmMessageSuccess(message);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.dismissWaitingDialog();
                        view.onGetAlarmMessageFailed(e);
                    }
                });
    }

    /**
     * The dialog shows a resource string while the correction runs, and it is dismissed before
     * either callback reaches the view.
     */
    @Override
    public void correctMemberErrorDetection(String recordId) {
        view.showWaitingDialog(context.getString(R.string.setting_tip));
        CatEyeRepository.correctMemberErrorDetection(recordId).asyncRemote(new AsyncListener<AnalysisData, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                view.onCorrectMemberErrorDetectionFailed(e);
            }

            @Override
            public void onResult(AnalysisData analysisData, From from) {
                view.dismissWaitingDialog();
                view.onCorrectMemberErrorDetectionSuccess(analysisData);
            }
        });
    }

    @Override
    public void updateAllMsgStatus(String deviceSerial) {
        // Sends status value 1 for the device and ignores the result; onError is not overridden,
        // so failures get only the listener's default handling and the view is never told.
        CateyeRepository.updateAllMsgStatus(deviceSerial, 1)
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                    }
                });
    }
}
