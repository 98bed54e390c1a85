/*
 * Turns detail-screen actions into work: it deletes a cloud-space file through a Retrofit-created
 * API and reports the result to the view. It also saves a picture or a short-video file to local
 * storage and records the saved file through a content resolver. Both save paths first check the
 * input, whether the SD card is usable and how much space is left, then build a target path. They
 * copy or write the data and finally call insertImageRecord with a type code, 0 for pictures and 2
 * for short videos. Every outcome is reported as a toast or dialog call on the view passed to the
 * constructor.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.local.filesmgt.Image;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playback.R;
import com.videogo.privacy.PrivacyResolver;
import com.videogo.ui.BasePresenter;
import com.videogo.util.FilePathUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;

public class PersonalCloudDetailPresenter extends BasePresenter implements PersonnalCloudDetailContract.Presenter {

  public final PersonnalCloudDetailContract.View view;

  public final Context context;

  /**
   * Created once in the constructor from the V3 Retrofit factory and reused for each delete
   * request.
   */
  public CloudSpaceApi cloudSpaceApi;

  public PersonalCloudDetailPresenter(final PersonnalCloudDetailContract.View view, Context context) {
    this.view = view;
    this.context = context;
    cloudSpaceApi = RetrofitFactory.createV3().create(CloudSpaceApi.class);
  }

  @Override
  public void delCloudSpaceFile(long fid) {
    view.showWaitingDialog("");
    subscribeAsync(cloudSpaceApi.delCloudSpaceFile(fid), new Observer<BaseRespV3>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(BaseRespV3 baseRespV3) {
        view.dismissWaitingDialog();
        view.deleteFileSuccess();
      }

      @Override
      public void onError(Throwable e) {
        view.dismissWaitingDialog();
        view.deleteFileFailed(0, "");
      }

      @Override
      public void onComplete() {
        view.dismissWaitingDialog();
      }
    });
  }

  @Override
  public void downloadImage(CloudSpaceFile file, Bitmap bitmap, String imageName) {
    // Checks run in a fixed order and the first failure wins: a null bitmap shows a failure toast
    // even when the SD card is also unusable.
    if (bitmap == null) {
      view.showToast(R.string.account_head_upload_fail);
      return;
    } else if (!SDCardUtil.isSDCardUseable()) {
      view.showToast(R.string.remoteplayback_SDCard_disable_use);
      return;
    } else if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
      view.showToast(R.string.sd_card_full);
      return;
    }

    // 获取路径
    String sFileName = GenerateFilePath.generateFilePath(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()), "", file.getDevId(), imageName);
    if (sFileName == null) {
      return;
    }
    // The thumbnail path is derived from the image path before either has an extension; both then
    // get ".jpg".
    String sThumbFileName = GenerateFilePath.generateThumbnailPath(sFileName);
    if (sThumbFileName == null) {
      return;
    }

    // 加上扩展名
    sFileName += ".jpg";
    sThumbFileName += ".jpg";

    // Writes both the full image and its thumbnail; the record is inserted only after this
    // succeeds, so a failed write leaves no record.
    if (!GenerateFilePath.saveBitmap2file(bitmap, sFileName, sThumbFileName)) {
      view.showToast(R.string.account_head_upload_fail);
      return;
    }
    // 插入数据库
    insertImageRecord(file.getDevId(), sFileName, sThumbFileName, 0);

    view.showToast(R.string.photo_saved);
  }


  /**
   * 下载小视频保存到本地
   */
  @Override
  public void downloadSmallVideo(CloudSpaceFile file, File smallVideo, String smallVideoName) {
    // A missing file is treated like a null one, since the copy below needs an existing source.
    if (smallVideo == null || !smallVideo.exists()) {
      view.showToast(R.string.account_head_upload_fail);
      return;
    } else if (!SDCardUtil.isSDCardUseable()) {
      view.showToast(R.string.remoteplayback_SDCard_disable_use);
      return;
    } else if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
      view.showToast(R.string.sd_card_full);
      return;
    }

    // 获取路径
    String sFileName = GenerateFilePath.generateFilePath(FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()), "", file.getDevId(), smallVideoName);
    // Unlike the picture path, an empty or null generated name here shows a failure toast instead
    // of returning silently.
    if (TextUtils.isEmpty(sFileName)) {
      view.showToast(R.string.account_head_upload_fail);
      return;
    }
    // 加上扩展名
    sFileName += ".sv";

    File smallVideoFile = new File(sFileName);
    if (FileUtil.copyFile(smallVideo, smallVideoFile)) {
      // Type 2 marks a short video; the thumbnail column gets the current time in milliseconds as
      // text rather than a file path.
      insertImageRecord(file.getDevId(), sFileName, "" + System.currentTimeMillis(), 2);
      view.showToast(R.string.photo_saved);
    } else {
      view.showToast(R.string.account_head_upload_fail);
    }
  }

  /**
   * Inserts one row of seven values and returns the new row's Uri, or null when the insert throws,
   * after logging the error; the save methods here ignore the result.
   */
  public final Uri insertImageRecord(String serial, String filePath, String thumbnail, int imageType) {
    ContentValues values = new ContentValues(7);
    values.put("cameraID", serial);
    values.put("deviceID", serial);
    // Hours, minutes and seconds are set to zero but milliseconds are left as they are, so a save
    // at 15:42:07.250 stores 00:00:00.250 of that day.
    Calendar c = Calendar.getInstance();
    c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
        c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    long osdTime = c.getTimeInMillis();
    values.put("osdTime", osdTime);
    values.put("type", imageType);
    values.put("filePath", filePath);
    values.put("thumbPath", thumbnail);
    // An empty or missing user name is stored as an empty string, never as null.
    values.put("user", (TextUtils.isEmpty(LocalInfo.getInstance().getRealUserName())) ? ""
        : LocalInfo.getInstance().getRealUserName());
    try {
      return PrivacyResolver.insert(
          context.getContentResolver(), Image.ImageColumns.CONTENT_URI, values);
    } catch (Exception e) {
      LogUtil.errorLog("insert image", "", e);
    }
    return null;
  }
}
