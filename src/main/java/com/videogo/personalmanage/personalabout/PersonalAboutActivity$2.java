/*
 * Share-dialog listener that sends the app's recommend web page to the channel the user picked.
 * Each case picks the message text and stores the channel name in the activity's shareChannel
 * field. The send call after the switch reads that field back. The QQ case also logs a statistics
 * event before sharing.
 */
package com.videogo.personalmanage.personalabout;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.videogo.constant.UrlManager;
import com.videogo.open.ShareManage;
import com.videogo.personalmanage.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.widget.ShareDialog;

public class PersonalAboutActivity$2 implements ShareDialog.OnShareListener {
    public final PersonalAboutActivity activity;

    public PersonalAboutActivity$2(PersonalAboutActivity activity) {
        this.activity = activity;
    }

    @Override // com.videogo.widget.ShareDialog.OnShareListener
    public void onShare(DialogInterface dialog, ShareDialog.ShareItem shareItem) {
        // For an item outside the three cases, text stays null and shareChannel keeps its earlier
        // value, yet the send below still runs. A null shareItem throws on the switch.
        String text = null;
        switch (shareItem) {
            case WECHAT_FRIEND:
                // Friend chats and QQ get the recommend title as text; the timeline gets the
                // longer about description.
                text = this.activity.getString(R.string.wechat_recommend_title);
                this.activity.shareChannel = Wechat.NAME;
                break;
            case WECHAT_TIMELINE:
                text = this.activity.getString(R.string.wechat_recommend_about_desc);
                this.activity.shareChannel = WechatMoments.NAME;
                break;
            case QQ:
                HikStat.onEvent(this.activity, HikAction.ACTION_share_qq_friend);
                text = this.activity.getString(R.string.wechat_recommend_title);
                this.activity.shareChannel = cn.sharesdk.tencent.qq.QQ.NAME;
                break;
        }
        // The page uses the recommend URL from the activity's UrlManager, the app name as title,
        // the chosen text and the app icon decoded from resources. The fifth argument is passed as
        // null.
        ShareManage.getInstance(this.activity.getApplicationContext()).sendWebPage(PersonalAboutActivity.getUrlManager(this.activity).getUrl(UrlManager.URL_RECOMMEND), this.activity.getString(R.string.app_name), text, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.videogo_icon), null, this.activity.shareChannel);
    }
}
