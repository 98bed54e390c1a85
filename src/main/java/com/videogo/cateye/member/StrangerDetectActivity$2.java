/*
 * Background job that gathers cropped face images for one member before the who-is-this screen
 * opens. It fetches a page of face detection records, sized and placed by the activity's pageSize
 * and pageOffset. It decodes each face picture through the activity's Glide bitmap builder, crops
 * the face box, and saves the crop as a JPEG file. The file URI and face token go into two
 * parallel arrays. Those arrays, or two empty ones after a failure, go to
 * StrangerDetectActivity$2$1 on the UI thread, which also dismisses the waiting dialog.
 */
package com.videogo.cateye.member;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.BitmapUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StrangerDetectActivity$2 implements Runnable {
    public final StrangerDetectActivity activity;

    public final DynamicInfo info;

    public final int shareFlag;

    public final String faceToken;

    public final String memberId;

    public StrangerDetectActivity$2(StrangerDetectActivity activity, DynamicInfo info, int shareFlag, String faceToken, String memberId) {
        this.activity = activity;
        this.info = info;
        this.shareFlag = shareFlag;
        this.faceToken = faceToken;
        this.memberId = memberId;
    }

    @Override
    public void run() {
        try {
            // remote() waits for the network result, so this runs on a pool thread; the member id
            // comes from info, whose member data gotoRNWhoAmI checked for null.
            List<DetectionRecordInfo> listReal = (List) CateyeRepository.getFaceDetectRecords(StrangerDetectActivity.getPageSize(this.activity), StrangerDetectActivity.getPageOffset(this.activity), StrangerDetectActivity.getDeviceId(this.activity), 1, this.info.getMemberData().getMemberId(), this.shareFlag).remote();
            WritableArray imgs = Arguments.createArray();
            WritableArray faceTokens = Arguments.createArray();
            if (listReal != null && listReal.size() > 0) {
                for (DetectionRecordInfo detectionRecordInfo : listReal) {
                    Object passwordInfo;
                    // A crypt value of 2 decrypts with the checksum alone; any other value pairs
                    // the device id with the checksum, and the chosen object rides in the request
                    // options under EzvizFileLoader.EXTRA.
                    if (detectionRecordInfo.getCrypt() == 2) {
                        passwordInfo = new DecryptPasswordInfo(detectionRecordInfo.getCheckSum());
                    } else {
                        passwordInfo = new DecryptFileInfo(StrangerDetectActivity.getDeviceId(this.activity), detectionRecordInfo.getCheckSum());
                    }
                    FutureTarget target = StrangerDetectActivity.getGlide(this.activity).apply(new RequestOptions().set(EzvizFileLoader.EXTRA, passwordInfo)).load(detectionRecordInfo.getFaceUrl()).submit();
                    // get() blocks until Glide finishes; a failed load throws ExecutionException,
                    // which ends the whole loop and reports empty arrays, discarding faces already
                    // saved.
                    Bitmap bitmap = (Bitmap) target.get();
                    if (bitmap != null) {
                        try {
                            Rect rect = new Rect();
                            int bWidth = bitmap.getWidth();
                            int bHeight = bitmap.getHeight();
                            double rectWidth = detectionRecordInfo.getFaceRect().getWidth();
                            double rectHeight = detectionRecordInfo.getFaceRect().getHeight();
                            double x = detectionRecordInfo.getFaceRect().getX();
                            double y = detectionRecordInfo.getFaceRect().getY();
                            // The face rect holds fractions of the image size. Example: a 400x300
                            // bitmap with x 0.25, y 0.1, width 0.5 and height 0.6 gives left 100,
                            // top 30, right 0.5*400+100 = 300 and bottom 0.6*300+30 = 210, so the
                            // crop is 200x180.
                            double left = ((double) bWidth) * x;
                            double top = ((double) bHeight) * y;
                            int right = (int) ((rectWidth * ((double) bWidth)) + left);
                            int bottom = (int) ((rectHeight * ((double) bHeight)) + top);
                            rect.set((int) left, (int) top, right, bottom);
                            bitmap = BitmapUtil.getRectBitmap(bitmap, rect);
                            // Files go under the external storage directory, the app folder and
                            // temprn, named by the current time in milliseconds.
                            String url = FileUtil.saveFileToSDCard(bitmap,PrivacyMethod.getExternalStorageDirectory().getPath() + LocalInfo.getFolderName() + File.separator + "temprn",System.currentTimeMillis() + ".jpg");
                            LogUtil.debugLog("pserondetectactivity", "file://" + url);
                            // Path and face token are pushed together only after the save
                            // succeeds, so index i of both arrays describes the same record; an
                            // IOException skips both.
                            imgs.pushString("file://" + url);
                            faceTokens.pushString(detectionRecordInfo.getFaceToken());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Clearing the target releases the request and its bitmap before the next
                    // record loads.
                    Glide.with(this.activity).clear(target);
                }
            }
            this.activity.runOnUiThread(new StrangerDetectActivity$2$1(this, imgs, faceTokens));
        } catch (VideoGoNetSDKException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
            // Empty arrays still reach StrangerDetectActivity$2$1, so the waiting dialog is
            // dismissed and no screen opens.
            this.activity.runOnUiThread(new StrangerDetectActivity$2$1(this, Arguments.createArray(), Arguments.createArray()));
        }
    }
}
