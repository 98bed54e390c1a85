/*
 * Provider interface reached through the router for the square's video pages, the deletion of a
 * share and the share settings page.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;

/**
 * The video square's pages and its shares.
 */
public interface SquareActivityService extends IProvider {
    /**
     * playSquareVideo has four overloads. Three start from an activity, given a SquareVideoInfo, a
     * RecommendVideoInfo, or just a channel id and title; the fourth starts from a fragment with a
     * SquareVideoInfo.
     */
    void playSquareVideo(Activity activity, SquareVideoInfo squareVideoInfo);

    void playSquareVideo(Activity activity, RecommendVideoInfo recommendVideoInfo);

    void playSquareVideo(Activity activity, String channelId, String title);

    void playSquareVideo(Fragment fragment, SquareVideoInfo squareVideoInfo);

    /**
     * This method declares the checked VideoGoNetSDKException, so every caller has to catch it or
     * pass it on.
     */
    void deleteSquareShare(String cameraId, String shareId) throws VideoGoNetSDKException;

    /**
     * This method and the two below it take a requestCode for the page they start. Only this one
     * has the isSupportComment flag.
     */
    void gotoSquarePlayActivity(Context context, String permission, String channelId, String title,
                                boolean isSupportComment, SquareVideoInfo squareVideoInfo, int requestCode);

    void gotoSquareRealPlayActivity(Context context, String permission, String channelId, String title,
                                    SquareVideoInfo squareVideoInfo, int requestCode);

    void toVideoShareSettingsActivity(Activity activity, SquareCameraInfo squareCameraInfo, int requestCode);
}
