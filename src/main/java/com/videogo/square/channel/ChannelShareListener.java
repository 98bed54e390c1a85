/*
 * Handles a pick in the share sheet of the channel detail screen. It maps the picked item to a
 * platform name, builds the channel's page address from the configured server url, and sends it
 * through ShareManage with the channel's name as title and its video count as text. The channel is
 * read from the parent listener's activity at share time, so whichever channel that activity holds
 * then is the one shared.
 */
package com.videogo.square.channel;

import android.content.DialogInterface;
import android.net.Uri;

import com.videogo.http.core.RetrofitFactory;
import com.videogo.open.ShareManage;
import com.videogo.square.R;
import com.videogo.widget.ShareDialog;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares the channel shown by the share button's screen: its web page (on the configured server),
 * with the channel's name as title and its video count as text, to the platform picked.
 */
public class ChannelShareListener implements ShareDialog.OnShareListener {

    private static final String SINA_WEIBO = "SinaWeibo";

    public final ShareButtonListener parent;

    public ChannelShareListener(ShareButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onShare(DialogInterface dialog, ShareDialog.ShareItem shareItem) {
        String platformName = platformOf(shareItem);
        ChannelDetailActivity activity = parent.activity;
        // Nothing is sent for an item with no platform, or while the activity has no channel yet.
        if (platformName == null || activity.channel == null) {
            return;
        }
        // appendEncodedPath keeps the slash in square/channel as it is, while the channel code is
        // percent-encoded as a query parameter.
        String pageUrl = Uri.parse(RetrofitFactory.getServerUrl()).buildUpon().appendEncodedPath("square/channel")
                .appendQueryParameter("code", activity.channel.realmGet$channelCode()).build().toString();
        ShareManage.getInstance(activity.getApplicationContext()).sendWebPage(pageUrl, activity.channel.realmGet$channelName(),
                activity.getString(R.string.video_count_text, activity.channel.realmGet$videoCount()), null, null, platformName);
    }

    private static String platformOf(ShareDialog.ShareItem item) {
        if (item == ShareDialog.ShareItem.WECHAT_FRIEND) {
            return Wechat.NAME;
        } else if (item == ShareDialog.ShareItem.WECHAT_TIMELINE) {
            return WechatMoments.NAME;
        } else if (item == ShareDialog.ShareItem.QQ) {
            return QQ.NAME;
        } else if (item == ShareDialog.ShareItem.QZONE) {
            return QZone.NAME;
        } else if (item == ShareDialog.ShareItem.SINA_WEIBO) {
            return SINA_WEIBO;
        }
        return null;
    }
}
