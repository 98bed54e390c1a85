/*
 * Shares the image currently shown in the activity once a target is picked in the share dialog.
 * onShare reads the big-image path of the list entry at the current index and maps the chosen item
 * to a platform name. It then passes both, with a fixed caption, to ShareManage.sendImage.
 */
package com.videogo.playback.ui.local.preview;

import android.content.DialogInterface;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.videogo.local.filesmgt.Image;
import com.videogo.open.ShareManage;
import com.videogo.playback.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.widget.ShareDialog;

public class ImageDetailActivity$19 implements ShareDialog.OnShareListener {
    /**
     * Must be assigned before the dialog calls onShare, which dereferences it without a check.
     */
    public ImageDetailActivity activity;

    @Override
    public void onShare(DialogInterface dialog, ShareDialog.ShareItem item) {
        String imagePath = ((Image) ImageDetailActivity.getImageList(activity).get(ImageDetailActivity.getCurrentIndex(activity))).getBigImagePath();
        String name = null;
        // Items other than these three leave name null, and sendImage is still called with it.
        switch (item) {
            case WECHAT_FRIEND:         //  微信
                name = Wechat.NAME;
                break;
            case WECHAT_TIMELINE:       //  朋友圈
                name = WechatMoments.NAME;
                break;
            case QQ:
                //  QQ好友分享统计
                HikStat.onEvent(this.activity, HikAction.ACTION_share_qq_friend);
                name = QQ.NAME;
                break;
        }
        ShareManage.getInstance(this.activity.getApplicationContext())
                .sendImage(imagePath, activity.getString(R.string.weibo_shipin7_text), null, name);
    }
}
