/*
 * Background worker started by gotoRNWhoAmI. It fetches face detection records for the activity's
 * alarm, downloads each face picture through Glide with a decryption extra, crops the face region
 * and saves it as a JPEG. It then hands the file URLs and face tokens to the UI thread. The first
 * record's member id and face token go into the shared one-element arrays that
 * PersonDetectActivity$2$1 later reads. Each handled outcome posts either PersonDetectActivity$2$1
 * or PersonDetectActivity$2$2, and both dismiss the waiting dialog shown before the worker was
 * queued.
 */
package com.videogo.cateye.member;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.videogo.data.cateye.CatEyeRepository;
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

public class PersonDetectActivity$2 implements Runnable {
    public final PersonDetectActivity activity;
    /**
     * Set to 1 when the device is shared and -1 otherwise, as computed in gotoRNWhoAmI; it is
     * passed straight to the record query.
     */
    public final int shareState;
    public final String[] memberIds;
    public final String[] faceTokens;

    public PersonDetectActivity$2(PersonDetectActivity activity, int shareState, String[] memberIds, String[] faceTokens) {
        this.activity = activity;
        this.shareState = shareState;
        this.memberIds = memberIds;
        this.faceTokens = faceTokens;
    }

    @Override
    public void run() {
        try {
            // This runs on a ThreadManager pool thread, so the record query and the target.get()
            // calls below wait off the UI thread.
            List<DetectionRecordInfo> list = (List) CatEyeRepository.faceDetectRecordsForAlarm(5, 0, PersonDetectActivity.getAlarmLogInfo(this.activity).getAlarmMessage().getDeviceSerial(), 1, PersonDetectActivity.getAlarmLogInfo(this.activity).getAlarmMessage().getAlarmId(), this.shareState).remote();
            if (list == null || list.size() <= 0) {
                this.activity.runOnUiThread(new PersonDetectActivity$2$2(this));
                return;
            }
            // Only the first record supplies the member id and face token for the next screen; the
            // arrays are the ones gotoRNWhoAmI created.
            this.memberIds[0] = list.get(0).getMemberData().getMemberId();
            this.faceTokens[0] = list.get(0).getFaceToken();
            WritableArray imageUrlArray = Arguments.createArray();
            WritableArray faceTokenArray = Arguments.createArray();
            for (DetectionRecordInfo detectionRecordInfo : list) {
                Object decryptFileInfo;
                // Crypt value 2 selects DecryptPasswordInfo built from the checksum alone; any
                // other value uses DecryptFileInfo with the device serial and checksum.
                if (detectionRecordInfo.getCrypt() == 2) {
                    decryptFileInfo = new DecryptPasswordInfo(detectionRecordInfo.getCheckSum());
                } else {
                    decryptFileInfo = new DecryptFileInfo(PersonDetectActivity.getAlarmLogInfo(this.activity).getAlarmMessage().getDeviceSerial(), detectionRecordInfo.getCheckSum());
                }
                // submit() returns a future, and get() waits for the decoded bitmap; an
                // InterruptedException or ExecutionException from it ends the whole loop and goes
                // to the catch blocks below.
                FutureTarget<Bitmap> target = Glide.with(this.activity).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptFileInfo)).load(detectionRecordInfo.getFaceUrl()).submit();
                Bitmap bitmap = target.get();
                if (bitmap != null) {
                    try {
                        // 按人脸相对坐标裁剪图片并保存到临时目录
                        Rect rect = new Rect();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Face rect values are fractions of the image size. For example, a 400x300
                        // bitmap with x 0.25, y 0.1, width 0.5 and height 0.4 gives left 100, top
                        // 30, right 300 and bottom 150.
                        double x = ((double) width) * detectionRecordInfo.getFaceRect().getX();
                        double y = ((double) height) * detectionRecordInfo.getFaceRect().getY();
                        rect.set((int) x, (int) y, (int) ((((double) width) * detectionRecordInfo.getFaceRect().getWidth()) + x), (int) ((((double) height) * detectionRecordInfo.getFaceRect().getHeight()) + y));
                        // Each file gets a millisecond timestamp name in the temprn folder under
                        // external storage; an IOException skips only this record.
                        String faceFilePath = FileUtil.saveFileToSDCard(BitmapUtil.getRectBitmap(bitmap, rect), PrivacyMethod.getExternalStorageDirectory().getPath() + LocalInfo.getFolderName() + File.separator + "temprn", System.currentTimeMillis() + ".jpg");
                        LogUtil.debugLog("pserondetectactivity", "file://" + faceFilePath);
                        imageUrlArray.pushString("file://" + faceFilePath);
                        faceTokenArray.pushString(detectionRecordInfo.getFaceToken());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The target is cleared after every record, whether or not a bitmap came back.
                Glide.with(this.activity).clear(target);
            }
            // Both arrays grow together, so this is true only if at least one face was saved.
            if (imageUrlArray.size() > 0 && faceTokenArray.size() > 0) {
                this.activity.runOnUiThread(new PersonDetectActivity$2$1(this, imageUrlArray, faceTokenArray));
            } else {
                this.activity.runOnUiThread(new PersonDetectActivity$2$2(this));
            }
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
            this.activity.runOnUiThread(new PersonDetectActivity$2$2(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
            this.activity.runOnUiThread(new PersonDetectActivity$2$2(this));
        } catch (ExecutionException e) {
            e.printStackTrace();
            this.activity.runOnUiThread(new PersonDetectActivity$2$2(this));
        }
    }
}
