package com.videogo.share;

import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.share.http.SquareSocialApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The video square's server calls made by the square screens: favourites (subscriptions),
 * praise, comments (with a picture) and deleting the user's own square shares.
 */
public class ShareCtrl {

    private static ShareCtrl instance;

    public static synchronized ShareCtrl getInstance() {
        if (instance == null) {
            instance = new ShareCtrl();
        }
        return instance;
    }

    private SquareSocialApi api() {
        return RetrofitFactory.createV3().create(SquareSocialApi.class);
    }

    /** Adds the square video to the user's favourites; returns the favourite's id. */
    public String saveSquareFavorite(String squareId) throws VideoGoNetSDKException {
        return api().saveFavorite(squareId).execute().favoriteId;
    }

    /** Subscribes to (follows) a square live video: kept as a favourite; returns its id. */
    public String subscribeSquare(String squareId) throws VideoGoNetSDKException {
        return saveSquareFavorite(squareId);
    }

    public void delSquareFavorite(String favoriteId) throws VideoGoNetSDKException {
        api().deleteFavorite(favoriteId).execute();
    }

    /** Praises the camera's square video; true once the server took it. */
    public boolean praiseSquare(String subSerial, int channelNo) throws VideoGoNetSDKException {
        api().praise(subSerial, channelNo).execute();
        return true;
    }

    /** A page of the video's comments, from offset (0: the newest). */
    public GetSquareCommentWithPicResp getSquareComment(String squareId, int offset) throws VideoGoNetSDKException {
        SquareSocialApi.CommentListResp resp = api().getComments(squareId, offset).execute();
        GetSquareCommentWithPicResp result = new GetSquareCommentWithPicResp();
        if (resp.commentInfos != null) {
            result.commentInfos.addAll(resp.commentInfos);
        }
        result.totalCount = resp.totalCount;
        return result;
    }

    /**
     * Sends a comment on the square video, as a reply when replyId is set, with the picture when
     * there is one; returns the comment as the server keeps it.
     */
    public SquareCommentInfo sendSquareComment(String squareId, String content, String replyId, File picture)
            throws VideoGoNetSDKException {
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part picturePart = null;
        if (picture != null && picture.exists()) {
            picturePart = MultipartBody.Part.createFormData("picture", picture.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), picture));
        }
        return api().sendComment(squareId, RequestBody.create(text, content == null ? "" : content),
                RequestBody.create(text, TextUtils.isEmpty(replyId) ? "" : replyId), picturePart).execute().comment;
    }

    /** Takes the camera's share off the square; returns when it was taken off. */
    public String deleteSquareShare(String cameraId, String shareId) throws VideoGoNetSDKException {
        return api().deleteShare(shareId, cameraId).execute().deleteTime;
    }
}
