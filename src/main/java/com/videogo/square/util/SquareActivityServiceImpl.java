/*
 * Router-registered implementation of SquareActivityService that keeps no state and delegates each
 * call. Playback overloads build a new SquareVideoHelper per call, and share deletion goes to the
 * ShareCtrl singleton. Player launches go to ActivityUtils, and the share settings screen is
 * started here for a result. init does nothing.
 */
package com.videogo.square.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.share.ShareCtrl;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.share.VideoShareSettingsActivity;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.SquareActivityService;

@Route(extras = 9, path = "/square/SquareActivityService")
public class SquareActivityServiceImpl implements SquareActivityService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void playSquareVideo(Activity activity, SquareVideoInfo squareVideoInfo) {
        // A helper is made for each call and not kept, so no playback state carries over between
        // calls.
        SquareVideoHelper squareVideoHelper = new SquareVideoHelper(activity);
        squareVideoHelper.playSquareVideo(activity, squareVideoInfo);
    }

    @Override
    public void playSquareVideo(Activity activity, RecommendVideoInfo recommendVideoInfo) {
        SquareVideoHelper squareVideoHelper = new SquareVideoHelper(activity);
        squareVideoHelper.playSquareVideo(activity, recommendVideoInfo);
    }

    @Override
    public void playSquareVideo(Activity activity, String channelId, String title) {
        SquareVideoHelper squareVideoHelper = new SquareVideoHelper(activity);
        squareVideoHelper.playSquareVideo(activity, channelId, title);
    }

    @Override
    public void playSquareVideo(Fragment fragment, SquareVideoInfo squareVideoInfo) {
        // With only a Fragment given, the helper is built with the context held by LocalInfo,
        // while playback itself is started through the fragment.
        SquareVideoHelper squareVideoHelper = new SquareVideoHelper(LocalInfo.getInstance().getContext());
        squareVideoHelper.playSquareVideo(fragment, squareVideoInfo);
    }

    @Override
    public void deleteSquareShare(String cameraId, String shareId) throws VideoGoNetSDKException {
        // Any VideoGoNetSDKException from ShareCtrl is passed straight to the caller.
        ShareCtrl.getInstance().deleteSquareShare(cameraId, shareId);
    }

    @Override
    public void gotoSquarePlayActivity(Context context, String permission, String channelId, String title, boolean isSupportComment, SquareVideoInfo squareVideoInfo, int requestCode) {
        ActivityUtils.gotoSquarePlayActivity(context,permission,channelId,title,isSupportComment,squareVideoInfo,requestCode);
    }

    @Override
    public void gotoSquareRealPlayActivity(Context context, String permission, String channelId, String title, SquareVideoInfo squareVideoInfo, int requestCode) {
        // Goes through the ActivityUtils variant that turns comments on.
        ActivityUtils.gotoSquareRealPlayActivity(context,permission,channelId,title,squareVideoInfo,requestCode);
    }

    @Override
    public void toVideoShareSettingsActivity(Activity activity, SquareCameraInfo squareCameraInfo, int requestCode) {
        Intent intent = new Intent(activity, VideoShareSettingsActivity.class);
        // The camera info travels as an intent extra, and the caller's requestCode identifies the
        // reply in onActivityResult.
        intent.putExtra("com.videogo.EXTRA_SHARE_SQUARE_INFO",squareCameraInfo);
        activity.startActivityForResult(intent,requestCode);
    }
}
