/*
 * Launches playback of square and recommended videos and folds the play screen's returned
 * statistics back into the launched item. A video of type 1 opens as an authenticated web page,
 * and type 2 opens the real-play screen with REQUEST_CODE_PLAY. Each launch records its item in
 * the instance fields, which onActivityResult later reads. getCountText formats view counts
 * independently of this state.
 */
package com.videogo.square.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.videogo.data.square.SquareRepository;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.util.ActivityUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.WebUtil;

import java.text.DecimalFormat;

public class SquareVideoHelper {
    /**
     * Request code passed to the real-play screen; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int REQUEST_CODE_PLAY = 4001;
    /**
     * Every launch except the title-and-URL overload starts its screen from this context, not from
     * the activity or fragment argument.
     */
    public Context context;
    public SquareVideoInfo squareVideoInfo;
    public RecommendVideoInfo recommendVideoInfo;

    public SquareVideoHelper(Context context) {
        this.context = context;
    }

    public static String getCountText(Context context, int count) {
        return getCountText(context, count, 0);
    }

    /**
     * Counts of 10000 and above are divided by 10000 and shown with one decimal inside the
     * ten_thousand_suffix string, e.g. 12345 gives 1.2345, formatted as "1.2". Counts below 10000
     * are printed as plain digits. A suffixStringId of 0 appends nothing.
     */
    public static String getCountText(Context context, int count, int suffixStringId) {
        if (context == null) {
            return "";
        }
        String countText;
        if (count >= 10000) {
            DecimalFormat format = new DecimalFormat("###.0");
            countText = context.getString(R.string.ten_thousand_suffix, format.format(count / 10000f));
        } else {
            countText = String.valueOf(count);
        }
        if (suffixStringId != 0) {
            countText += context.getString(suffixStringId);
        }
        return countText;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PLAY) {
            // Without OK and an Intent, the stored item is left unchanged.
            if (resultCode == Activity.RESULT_OK&&data!=null) {
                // squareVideoInfo is checked first, so it takes priority whenever it is set; only
                // the recommended-video overload clears it.
                if (squareVideoInfo != null) {
                    // A missing play-count extra defaults to 1, while the other counts default to
                    // 0.
                    squareVideoInfo.statPlay = data.getIntExtra("com.videogo.EXTRA_PLAY_COUNT", 1);
                    squareVideoInfo.statFavour = data.getIntExtra("com.videogo.EXTRA_LIKE_COUNT", 0);
                    squareVideoInfo.statComment = data.getIntExtra("com.videogo.EXTRA_COMMENT_COUNT", 0);
                    squareVideoInfo.favoritesId = data.getStringExtra("com.videogo.EXTRA_FAVORITE");
                } else if (recommendVideoInfo != null) {
                    recommendVideoInfo.realmSet$viewCount(data.getIntExtra("com.videogo.EXTRA_PLAY_COUNT", 1));
                    // The updated view count is persisted through the repository's local store.
                    SquareRepository.saveRecommendVideoInfo(recommendVideoInfo).local();
                }
            }
        }
    }

    public void playSquareVideo(Activity activity, SquareVideoInfo squareVideoInfo) {
        // With an empty URL nothing is launched and the previously recorded item stays in place.
        if (TextUtils.isEmpty(squareVideoInfo.videoFileUrl)) {
            return;
        }
        // type 1 opens in a web page, type 2 in the real play screen
        if (squareVideoInfo.videoType == 1) {
            WebUtil.openUrlWithAuth(context, squareVideoInfo.videoFileUrl + "&f=app");
        } else if (squareVideoInfo.videoType == 2) {
            ActivityUtils.gotoSquareRealPlayActivity(context, squareVideoInfo.getSquareRtspUrl(), null, null, squareVideoInfo, REQUEST_CODE_PLAY);
        }
        // Recorded even when the type is neither 1 nor 2 and nothing was launched.
        this.squareVideoInfo = squareVideoInfo;
    }


    public void playSquareVideo(Activity activity, RecommendVideoInfo recommendVideoInfo) {
        if (recommendVideoInfo == null) {
            return;
        }
        if (recommendVideoInfo.realmGet$videoType() == 1) {
            WebUtil.openUrlWithAuth(context, recommendVideoInfo.realmGet$playUrl() + "&f=app");
        } else if (recommendVideoInfo.realmGet$videoType() == 2) {
            // The real-play screen takes a SquareVideoInfo, so the recommended item's fields are
            // copied into a new one, with the play URL becoming ysProtoUrl and the device status
            // turned into a string.
            SquareVideoInfo info = new SquareVideoInfo();
            info.videoId = recommendVideoInfo.getVideoId();
            info.videoType = recommendVideoInfo.realmGet$videoType();
            info.title = recommendVideoInfo.realmGet$title();
            info.statPlay = recommendVideoInfo.realmGet$viewCount();
            info.videoCoverUrl = recommendVideoInfo.realmGet$coverUrl();
            info.ysProtoUrl = recommendVideoInfo.realmGet$playUrl();
            info.videoStatus = String.valueOf(recommendVideoInfo.realmGet$deviceStatus());
            info.deviceIsOpenSound = recommendVideoInfo.realmGet$deviceIsOpenSound();
            info.prevue = recommendVideoInfo.realmGet$prevue();
            info.startDate = recommendVideoInfo.realmGet$startDate();
            info.endDate = recommendVideoInfo.realmGet$endDate();
            ActivityUtils.gotoSquareRealPlayActivity(context, info.getSquareRtspUrl(), null, null, info, REQUEST_CODE_PLAY);
        }
        // Clearing this lets onActivityResult reach the recommended-video branch.
        this.squareVideoInfo = null;
        this.recommendVideoInfo = recommendVideoInfo;
    }


    public void playSquareVideo(Activity activity, String title, String url) {
        // No request code is passed and nothing is recorded, so a result from this screen updates
        // no item.
        ActivityUtil.gotoSquareRealPlayActivity(activity, title, url);
    }


    public void playSquareVideo(Fragment fragment, SquareVideoInfo squareVideoInfo) {
        // Unlike the Activity overload, this one does not check for an empty URL.
        if (squareVideoInfo.videoType == 1) {
            WebUtil.openUrlWithAuth(context, squareVideoInfo.videoFileUrl + "&f=app");
        } else if (squareVideoInfo.videoType == 2) {
            ActivityUtils.gotoSquareRealPlayActivity(context, squareVideoInfo.getSquareRtspUrl(), null, null, squareVideoInfo, REQUEST_CODE_PLAY);
        }
        this.squareVideoInfo = squareVideoInfo;
    }
}
