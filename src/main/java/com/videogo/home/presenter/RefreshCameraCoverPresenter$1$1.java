/*
 * Listener for the cover of a picture-in-picture sub channel. Success and failure both report
 * completion to the outer listener with the same camera entry, and the bitmap itself is not used.
 */
package com.videogo.home.presenter;

import android.graphics.Bitmap;

import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.util.LogUtil;

public class RefreshCameraCoverPresenter$1$1 implements CaptureManagerV3.OnCameraCoverLoadListener{
    private RefreshCameraCoverPresenter$1 outer;

    public void onResult(Bitmap bitmap){
        if(outer.listener != null){
            outer.listener.refreshCoverComplete(outer.cameraInfoEx);
        }
    }

    public void onError(){
        LogUtil.debugLog(RefreshCameraCoverPresenter.getLogTag(), "refreshCameraCoverError");
        if(outer.listener != null){
            outer.listener.refreshCoverComplete(outer.cameraInfoEx);
        }
    }

    public RefreshCameraCoverPresenter$1$1(RefreshCameraCoverPresenter$1 outer){
        this.outer = outer;
    }
}
