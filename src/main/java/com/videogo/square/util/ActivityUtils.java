/*
 * Static helpers for leaving the square screens. The playback helpers build an explicit intent for
 * SquarePlayActivity, while account-check sharing and the map go through XRouter navigator
 * interfaces.
 */
package com.videogo.square.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.play.SquarePlayActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import org.parceler.Parcels;

public class ActivityUtils extends ActivityUtil {

	/**
	 * 广场视频播放
	 */
	public static void gotoSquarePlayActivity(Context context, String permission,
			String channelId, String title, boolean isSupportComment,
			SquareVideoInfo squareVideoInfo, int requestCode) {

		Intent intent = new Intent(context, SquarePlayActivity.class);
		// Null strings are skipped rather than stored, so the player finds that extra missing. The
		// permission value is stored under the RTSP URL key.
		if (channelId != null) {
			intent.putExtra("com.videogo.EXTRA_SQUARE_ID", channelId);
		}
		if (title != null) {
			intent.putExtra("com.videogo.EXTRA_TITLE", title);
		}
		if (permission != null) {
			intent.putExtra("com.videogo.EXTRA_RTSP_URL", permission);
		}
		intent.putExtra("com.videogo.EXTRA_SUPPORT_COMMENT", isSupportComment);
		intent.putExtra("com.videogo.EXTRA_SQUARE_VIDEO_INFO", squareVideoInfo);

		// A result is requested only when requestCode is positive and context is an Activity. For
		// example, requestCode 0, or an application context with 5, falls back to plain
		// startActivity.
		if (requestCode > 0 && context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}

	public static void gotoSquareRealPlayActivity(Context context, String permission,
												String channelId, String title,
												SquareVideoInfo squareVideoInfo, int requestCode) {
		// Same launch with comments always enabled.
		gotoSquarePlayActivity(context,permission,channelId,title,true,squareVideoInfo,requestCode);
	}

	public static final void openAccountCheckShare(Context context, SquareShareInfo squareShareInfo){
		// The share info is wrapped with Parcels before it is handed to the navigator.
		XRouter.getRouter().create(TerminalMagNavigator.class).toAccountCheckShareActivity(Parcels.wrap(squareShareInfo));
	}

	public static final void openMapActivity(Context context, double lat, double lon){
		XRouter.getRouter().create(WebNavigator.class).toMapActivity(lat, lon);
	}
}
