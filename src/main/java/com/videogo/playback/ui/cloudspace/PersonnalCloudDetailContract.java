/*
 * Contract for a cloud-space file detail screen: the presenter deletes a file by id or downloads
 * an image or small video to a path, and the view is told of each outcome through success or
 * failure callbacks carrying an error code and position.
 */
package com.videogo.playback.ui.cloudspace;

import android.graphics.Bitmap;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.ui.BaseContract;

import java.io.File;

public class PersonnalCloudDetailContract {
    public interface View extends BaseContract.View<Presenter> {
        void downLoadFileSuccess(int position);

        void downLoadFileFailed(int errorCode,int position,int total);

        void deleteFileSuccess();

        void deleteFileFailed(int errorCode,String tips);
    }

    public interface  Presenter extends BaseContract.Presenter {

        void delCloudSpaceFile(long mId);

        void downloadImage(CloudSpaceFile file, Bitmap bitmap, String path);

        void downloadSmallVideo(CloudSpaceFile file, File smallVideoFile,String filePath);
    }
}
