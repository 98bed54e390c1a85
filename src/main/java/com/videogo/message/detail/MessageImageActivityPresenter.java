/*
 * Connects the message image screen to remote repositories and reports each outcome back to the
 * view. Each public method starts a request, usually shows a waiting or loading indicator, and
 * routes success or error to a matching callback on the view. Most requests run through repository
 * asyncRemote listeners. GIF building goes through an RxJava Observable handed to subscribeAsync.
 * Face crops for the React Native side are fetched with blocking calls on a pooled background
 * thread. The only state is the view and context fixed at construction, plus getShareFlag, which
 * reads the locally cached device to supply the share flag that several requests need.
 */
package com.videogo.message.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.AnalysisData;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.message.AlarmMessageRepository;
import com.videogo.data.message.MessageRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.EzvizGlideModule;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.message.MessageUtil;
import com.videogo.message.R;
import com.videogo.message.gif.GifUtil;
import com.videogo.message.http.data.MessageCloudSpaceRepository;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.ui.BasePresenter;
import com.videogo.util.BitmapUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class MessageImageActivityPresenter extends BasePresenter implements MessageImageActivityContract.Presenter {
    public static final String TAG = MessageImageActivityPresenter.class.getName();
    /**
     * Supplies string and drawable resources and serves as the Glide context; the createGif
     * callbacks also read strings from it after the work finishes, so it must stay usable while
     * requests are outstanding.
     */
    public final Context context;
    /**
     * Every callback in this class reports to this view directly.
     */
    public final MessageImageActivityContract.View view;

    public MessageImageActivityPresenter(MessageImageActivityContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Shows a collecting dialog, asks the cloud space repository to add the file, and dismisses
     * the dialog before reporting either outcome; the Boolean result is not inspected, so any
     * result counts as success.
     */
    @Override
    public void addCloudSpaceFile(String deviceSerial, int channelNumber, String fileName, String fileUrl, int sourcetype) {
        view.showWaitingDialog(context.getString(R.string.collecting));
        MessageCloudSpaceRepository.addCloudSpaceFile(deviceSerial,channelNumber,fileName,fileUrl,sourcetype).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                view.dismissWaitingDialog();
                view.onAddCloudSpaceFileFailed(error);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.onAddCloudSpaceFileSuccess();
            }
        });
    }

    /**
     * Sends a correction for a wrongly detected member on the given alarm and passes the returned
     * AnalysisData to the view; the waiting dialog is dismissed on both paths before the view is
     * told.
     */
    @Override
    public void correctMemberErrorDetection(String alarmId) {
        view.showWaitingDialog(context.getString(R.string.setting_tip));
        CatEyeRepository.correctMemberErrorDetection(alarmId).asyncRemote(new AsyncListener<AnalysisData, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                view.dismissWaitingDialog();
                view.onCorrectMemberErrorDetectionFailed(error);
            }

            @Override
            public void onResult(AnalysisData analysisData, From from) {
                view.dismissWaitingDialog();
                view.onCorrectMemberErrorDetectionSuccess(analysisData);
            }
        });
    }

    /**
     * Builds a GIF from numbered frames plus a trailing cover image and reports the file path
     * through onCreateGifSuccess or onCreateGifFailed; the method itself always returns null, so
     * callers must wait for the view callback.
     */
    @Override
    public String createGif(final Map<String, Bitmap> bitmapMap, final String title, final String description) {
        view.showWaitingDialog(context.getString(R.string.creating_gif_wating));
        subscribeAsync(Observable.defer(new Callable<Observable<String>>() {
            @Override
            public Observable<String> call() {
                // One slot per frame plus a final slot for the cover; for example, keys "1", "2"
                // and "3" fill indexes 0 to 2, and the cover goes in index 3.
                Bitmap bitmaps[] = new Bitmap[bitmapMap.size() + 1];
                int width = 0, height = 0;
                try {
                    Iterator iterator = bitmapMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>) iterator.next();
                        // keys are 1-based frame positions
                        bitmaps[Integer.valueOf(entry.getKey()) - 1] = bitmapMap.get(entry.getKey());
                        // Size is taken from the first frame visited and then kept, and the cover
                        // is scaled to it.
                        if (height <= 0 || width <= 0) {
                            height = bitmapMap.get(entry.getKey()).getHeight();
                            width = bitmapMap.get(entry.getKey()).getWidth();
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric or out-of-range key lands here; returning null from the defer
                    // supplier makes RxJava signal an error, so the view receives
                    // onCreateGifFailed.
                    LogUtil.errorLog(TAG, e.getMessage());
                    return null;
                }
                LogUtil.debugLog(TAG, "bitmap w:" + width + ",bitmap h:" + height);
                // With an empty map both sizes stay 0, so the cover slot stays null.
                if (height > 0 && width > 0) {
                    bitmaps[bitmapMap.size()] = MessageUtil.resizeImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_oblatix_video, null), width, height);
                }
                // The file name is made unique by the current time in milliseconds.
                return Observable.just(GifUtil.createGif(System.currentTimeMillis() + "_share_temp_gif", bitmaps));
            }
        }), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String path) {
                view.dismissWaitingDialog();
                // A null or empty path from GifUtil is treated as failure, and the error code
                // passed to the view is always 0.
                if (TextUtils.isEmpty(path)) {
                    view.onCreateGifFailed(0, context.getString(R.string.create_gif_failed));
                } else {
                    view.onCreateGifSuccess(path, title, description);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissWaitingDialog();
                view.onCreateGifFailed(0, context.getString(R.string.create_gif_failed));

            }

            @Override
            public void onComplete() {

            }
        });
        return null;
    }

    /**
     * Loads one alarm message by id, passing the share flag of the local device record; success
     * dismisses the loading view first, while on error only onGetAlarmMessageFailed is called.
     */
    @Override
    public void getAlarmMessage(String msgId, String deviceSerial) {
        view.showLoadingView();
        MessageRepository.getAlarmById(msgId, getShareFlag(deviceSerial),deviceSerial).asyncRemote(new AsyncListener<AlarmMessage, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                view.onGetAlarmMessageFailed(error);
            }

            @Override
            public void onResult(AlarmMessage alarmMessage, From from) {
                view.dismissLoadingRetryView();
                view.onGetAlarmMessageSuccess(alarmMessage);
            }
        });
    }

    /**
     * Fetches flow analysis messages; a null or empty list is reported as a failure with code
     * 99998 and an empty description, and both outcomes pass false as the last argument.
     */
    @Override
    public void getFlowAnalysisMessage(int alarmId, int opType) {
        MyAlarmMessageRepository.getFlowAnalysisMessage(alarmId,opType).asyncRemote(new AsyncListener<List<AlarmMessage>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.onSearchAlarmsFailed(error.getErrorCode(),error.getResultDes(),false);
            }

            @Override
            public void onResult(List<AlarmMessage> alarmMessages, From from) {
                if (alarmMessages == null || alarmMessages.size() == 0) {
                    view.onSearchAlarmsFailed(99998, "", false);
                } else {
                    view.onSearchAlarmsSuccess(alarmMessages, false);
                }
            }
        });
    }

    /**
     * Looks up face detection records for the item's alarm and hands the first record to
     * onGetMemberId together with the original item and serial; it hands null instead when none
     * come back or the request fails.
     */
    @Override
    public void getMemberIdForDynamicInfo(AlarmLogInfoEx item, String deviceSerial) {
        final String[] memberIds = new String[1];
        int shareFlag = getShareFlag(deviceSerial);
        CatEyeRepository.faceDetectRecordsForAlarm(5, 0, deviceSerial, 1, item.getAlarmMessage().getAlarmId(), shareFlag)
                .asyncRemote(new AsyncListener<List<DetectionRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<DetectionRecordInfo> detectionRecordInfos, From from) {
                        if (detectionRecordInfos != null && detectionRecordInfos.size() > 0) {
                            memberIds[0] = detectionRecordInfos.get(0).getMemberData().getMemberId();
                            view.onGetMemberId(item, deviceSerial, detectionRecordInfos.get(0));
                        } else {
                            view.onGetMemberId(item, deviceSerial,null);
                        }
                    }

                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        super.onError(error);
                        view.onGetMemberId(item, deviceSerial,null);
                    }
                });
    }

    /**
     * Downloads every face image for an alarm, crops the face out of each, caches the crops as
     * JPEG files, and passes their file URIs and face tokens to the view as React Native arrays.
     */
    @Override
    public void getRecordInfosForRn(String alarmId, String deviceSerial) {
        int shareFlag = getShareFlag(deviceSerial);
        view.showWaitingDialog("");
        final String[] memberIds = new String[1];
        final String[] faceTokens = new String[1];
        // Runs on the long-task pool because both the repository call and the Glide fetch below
        // block; the view callbacks are therefore invoked from this worker thread.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DetectionRecordInfo> detectionRecordInfos = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, deviceSerial, 1, alarmId, shareFlag).remote();
                    if (detectionRecordInfos != null && detectionRecordInfos.size() > 0) {
                        // The member id and face token reported alongside the arrays come from the
                        // first record only.
                        memberIds[0] = detectionRecordInfos.get(0).getMemberData().getMemberId();
                        faceTokens[0] = detectionRecordInfos.get(0).getFaceToken();
                        WritableArray writableArray = Arguments.createArray();
                        WritableArray writableArray1 = Arguments.createArray();
                        for (DetectionRecordInfo detectionRecordInfo : detectionRecordInfos) {
                            Object decryptInfo;
                            // A crypt value of 2 selects password-based decryption from the
                            // checksum; any other value uses file decryption keyed by serial,
                            // checksum and crypt value. The chosen object travels as a Glide
                            // option read by EzvizFileLoader.
                            if (detectionRecordInfo.getCrypt() == 2) {
                                decryptInfo = new DecryptPasswordInfo(detectionRecordInfo.getCheckSum());
                            } else {
                                decryptInfo = new DecryptFileInfo(deviceSerial, detectionRecordInfo.getCheckSum(), detectionRecordInfo.getCrypt());
                            }
                            // Blocks until Glide delivers the decoded bitmap; a failed load throws
                            // ExecutionException, which ends the whole loop in the outer catch and
                            // reports failure.
                            Bitmap bitmap = Glide.with(context).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)).load(detectionRecordInfo.getFaceUrl()).submit().get();
                            if (bitmap != null) {
                                try {
                                    // face rect values are relative to the image size
                                    Rect rect = new Rect();
                                    int lowResImgWidth = bitmap.getWidth();
                                    int lowResImgHeight = bitmap.getHeight();
                                    double faceLeft, faceTop, faceRight, faceBottom;
                                    // The rect is built as left = x times image width, top = y
                                    // times image height, right = left + width times image width,
                                    // bottom = top + height times image height; for a 200 by 100
                                    // image with x 0.25, y 0.5, width 0.5 and height 0.2, that
                                    // gives (50, 50, 150, 70).
                                    faceLeft = detectionRecordInfo.getFaceRect().getWidth();
                                    faceTop = detectionRecordInfo.getFaceRect().getHeight();
                                    faceBottom = detectionRecordInfo.getFaceRect().getX() * lowResImgWidth;
                                    faceRight = detectionRecordInfo.getFaceRect().getY() * lowResImgHeight;
                                    rect.set((int) faceBottom, (int) faceRight, (int) (faceBottom + faceLeft * lowResImgWidth), (int) (faceRight + faceTop * lowResImgHeight));

                                    // The crop is cached under the face URL; an exception while
                                    // cropping or saving only skips this record.
                                    File file = EzvizGlideModule.saveCacheFile(detectionRecordInfo.getFaceUrl(), BitmapUtil.getRectBitmap(bitmap, rect), "jpg");
                                    LogUtil.debugLog("messageimage", "file://" + file.getAbsolutePath());
                                    // Paths and tokens are pushed together, so the two arrays keep
                                    // matching indexes.
                                    writableArray.pushString("file://" + file.getAbsolutePath());
                                    writableArray1.pushString(detectionRecordInfo.getFaceToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // If every record failed to crop, both arrays are empty and failure is
                        // reported even though records existed.
                        if (writableArray.size() > 0 && writableArray1.size() > 0) {
                            view.onGetRecordInfosForRnSuccess(writableArray, deviceSerial, 1, writableArray1, faceTokens[0], memberIds[0]);
                        } else {
                            view.onGetRecordInfosForRnFailed();
                        }
                    } else {
                        view.onGetRecordInfosForRnFailed();
                    }
                } catch (VideoGoNetSDKException | InterruptedException | ExecutionException e) {
                    // Network errors, interruption and Glide load failures all end in the same
                    // failure callback.
                    e.printStackTrace();
                    view.onGetRecordInfosForRnFailed();
                }
            }
        });
    }

    /**
     * Builds share text from the app text resource, a space, the alarm name, a space, then the
     * type label and the start time in brackets; doorbell alarms reuse the alarm name as the
     * label, so the name appears twice. A null argument yields null.
     */
    @Override
    public String getShareText(AlarmLogInfoEx alarmLogInfoEx) {
        String result = null;
        if (alarmLogInfoEx != null) {
            StringBuilder stringBuilder = new StringBuilder(context.getText(R.string.weibo_shipin7_text));
            stringBuilder.append(' ');
            AlarmType alarmType = alarmLogInfoEx.getEnumAlarmType();
            stringBuilder.append(alarmLogInfoEx.getAlarmMessage().getAlarmName()).append(' ');
            CharSequence alarmTypeStr = alarmType == AlarmType.DOORBELL_ALARM ? alarmLogInfoEx.getAlarmMessage().getAlarmName() : context.getText(alarmType.getTextResId());
            stringBuilder.append(alarmTypeStr).append('(').append(alarmLogInfoEx.getAlarmMessage().getAlarmStartTime()).append(')');
            result = stringBuilder.toString();
        }
        return result;
    }

    /**
     * Searches alarms by device, channel, time range and type; isClear is passed unchanged to both
     * callbacks, and an empty or null result is reported as failure code 99998 with an empty
     * description.
     */
    @Override
    public void searchAlarm(final String deviceSerial, String startTime, int channel, int isCheckedAlarm, String endTime, String alarmType, final boolean isClear) {
        AlarmMessageRepository.advancedAlarmExtLogs(deviceSerial, startTime, channel, isCheckedAlarm, endTime, alarmType).asyncRemote(new AsyncListener<List<AlarmMessage>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.onSearchAlarmsFailed(error.getErrorCode(), error.getResultDes(), isClear);
            }

            @Override
            public void onResult(List<AlarmMessage> alarmMessages, From from) {
                if (alarmMessages == null || alarmMessages.size() == 0) {
                    view.onSearchAlarmsFailed(99998, "", isClear);
                } else {
                    view.onSearchAlarmsSuccess(alarmMessages, isClear);
                }
            }
        });
    }

    /**
     * Marks a flow analysis message as read; only onResult is overridden and it does nothing, so
     * errors go to the listener's default onError.
     */
    @Override
    public void setFlowAnalysisRead(int alarmId, String messageType) {
        MyAlarmMessageRepository.setFlowAnalysisRead(alarmId,messageType).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean aBoolean, From from) {

            }
        });
    }

    /**
     * Returns 1 when the locally cached device record is marked as shared and -1 otherwise,
     * including when no local record exists; only local data is read.
     */
    public final int getShareFlag(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        int shareFlag = -1;
        if (deviceInfo != null && deviceInfo.isShare()) {
            shareFlag = 1;
        }
        return shareFlag;
    }
}
