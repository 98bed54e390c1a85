/*
 * Dialog offering five share targets for a live square video, plus a close button. Before a share
 * button is tapped, the caller sets the square id and either a video info object or an RTSP URI.
 * share then creates a SquareShareHelper, passes it the title, serial and cover taken from one of
 * those sources, and dismisses the dialog. Clicks go through the AspectJ interceptor to
 * handleClick. The host forwards onActivityResult here so that the most recent helper receives the
 * result.
 */
package com.videogo.square.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.share.SquareShareHelper;
import com.videogo.widget.Animation3DLinearLayout;
import com.videogo.widget.ShareDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直播分享对话框
 */
public class LiveShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Static join-point description of onClick, built once in the static initializer and used by
     * every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public Animation3DLinearLayout animationLayout;
    public Context                 context      = null;
    public String                  squareId;
    /**
     * share reads the query parameters from, cameraname, md5Serial and videoCoverUrl from this
     * URI.
     */
    public Uri                     rtspUri;
    /**
     * Null until the first share and replaced on each share; only the latest helper receives
     * forwarded activity results.
     */
    public SquareShareHelper       shareHelper  = null;

    public SquareVideoInfo         squareVideoInfo = null;

    static {
        initJoinPoints();
    }

    public LiveShareDialog(Context context){
        super(context, R.style.OblatixDialog);
        this.context = context;
    }

    /**
     * AOP埋点: 初始化onClick的静态连接点
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("LiveShareDialog.java", LiveShareDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LiveShareDialog", "android.view.View",
                        "view", "", "void"), 74);
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setRtspUri(Uri uri) {
        this.rtspUri = uri;
    }

    public void setSquareVideoInfo(SquareVideoInfo squareVideoInfo) {
        this.squareVideoInfo = squareVideoInfo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens when no share has been started yet.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_share_dialog);
        animationLayout = (Animation3DLinearLayout) findViewById(R.id.animation_3d_layout);
        // Started in a posted runnable, so the layout is attached before the animation begins.
        animationLayout.post(new Runnable() {
            @Override
            public void run() {
                animationLayout.startAnimation();
            }
        });
        findViewById(R.id.share_wechat_btn).setOnClickListener(this);
        findViewById(R.id.share_friend_btn).setOnClickListener(this);
        findViewById(R.id.share_qq_btn).setOnClickListener(this);
        findViewById(R.id.share_qzone_btn).setOnClickListener(this);
        findViewById(R.id.share_sina_btn).setOnClickListener(this);
        findViewById(R.id.dialog_close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        /********* AOP埋点 Begin ************/
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, v);
            // handleClick runs only when the interceptor proceeds through this closure.
            YsUserActionInterceptor.aspectOf().hookOnClick(new LiveShareDialog$AjcClosure1(new Object[] { this, v, jp })
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(LiveShareDialog dialog, View v, JoinPoint jp) {
        // Any id other than the five share buttons dismisses the dialog without sharing; of the
        // registered views, that is only the close button.
        int id = v.getId();
        if (id == R.id.share_wechat_btn) {
            // The wechat button maps to WECHAT_FRIEND and the friend button to WECHAT_TIMELINE.
            dialog.share(ShareDialog.ShareItem.WECHAT_FRIEND);
        } else if (id == R.id.share_friend_btn) {
            dialog.share(ShareDialog.ShareItem.WECHAT_TIMELINE);
        } else if (id == R.id.share_qq_btn) {
            dialog.share(ShareDialog.ShareItem.QQ);
        } else if (id == R.id.share_qzone_btn) {
            dialog.share(ShareDialog.ShareItem.QZONE);
        } else if (id == R.id.share_sina_btn) {
            dialog.share(ShareDialog.ShareItem.SINA_WEIBO);
        } else {
            dialog.dismiss();
        }
    }

    public final void share(ShareDialog.ShareItem shareItem) {
        shareHelper = new SquareShareHelper(context);
        // Source order: a URI with from=notice, matched ignoring case, comes first, then
        // squareVideoInfo, then any other URI. With none of these set, the helper is created but
        // showShare is not called. For example, from=Notice with squareVideoInfo also set still
        // takes the title from cameraname.
        if(rtspUri != null && "notice".equalsIgnoreCase(rtspUri.getQueryParameter("from"))) {
            shareHelper.showShare(squareId, rtspUri.getQueryParameter("cameraname"), rtspUri.getQueryParameter("md5Serial"), rtspUri.getQueryParameter("videoCoverUrl"), shareItem);
        }else if(squareVideoInfo != null){
            shareHelper.showShare(squareId, squareVideoInfo.title, squareVideoInfo.md5Serial, squareVideoInfo.videoCoverUrl, shareItem);
        }else if(rtspUri != null) {
            shareHelper.showShare(squareId, rtspUri.getQueryParameter("cameraname"), rtspUri.getQueryParameter("md5Serial"), rtspUri.getQueryParameter("videoCoverUrl"), shareItem);
        }
        // Dismissed in every case, after the share call.
        dismiss();
    }

    /**
     * 不经声明地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, checked or not.
        throw (T) thrown;
    }

}
