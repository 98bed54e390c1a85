/*
 * Shows the screen reached after a square share, with a title bar and a status image and text
 * chosen by the review status passed in the intent. Creation goes through the AspectJ device-info
 * interceptor: onCreate wraps its arguments in a closure, and the real work in onCreateAdvice
 * calls the superclass onCreate, inflates the layout, then runs initViews before setupListeners.
 * The back key is ignored, so the completion button is the way off this screen.
 */
package com.videogo.square.share;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.main.RootActivity;
import com.videogo.square.R;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享成功提示
 */
@Route(path = "/square/SquareShareCompleteActivity", extras = 5)
public class SquareShareCompleteActivity extends RootActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public TitleBar titleBar;
    public Button completeButton;
    public ImageView shareImage;
    public TextView auditText;//分享审核提示文字

    /**
     * Set from the share_status extra in initViews; 1, also the default when the extra is absent,
     * selects the under-review text and image, and any other value selects the finished ones.
     */
    public int shareStatus;//审核状态

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SquareShareCompleteActivity.java", SquareShareCompleteActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "onCreate", "com.videogo.square.share.SquareShareCompleteActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 40);
    }

    //经由切面拦截器执行实际的 onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SquareShareCompleteActivity$AjcClosure1(args)
                .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onCreateAdvice(SquareShareCompleteActivity activity, Bundle savedInstanceState,
                                             JoinPoint joinPoint) {
        // The parent onCreate has to run before setContentView, and initViews has to come before
        // setupListeners because the listener is attached to completeButton, which initViews looks
        // up.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.square_share_complete);
        activity.initViews();
        activity.setupListeners();
    }

    public final void initViews() {
        shareStatus = getIntent().getIntExtra("share_status", 1);
        titleBar = (TitleBar) findViewById(R.id.title_status);
        titleBar.setTitle(R.string.square_share_success);
        completeButton = (Button) findViewById(R.id.complete_btn);
        shareImage = (ImageView) findViewById(R.id.share_image);
        auditText = (TextView) findViewById(R.id.audite_text);
        if (shareStatus == 1) {
            auditText.setText(R.string.auditing_content);
            shareImage.setImageResource(R.drawable.share_management_review);
        } else {
            auditText.setText(R.string.audited_content);
            shareImage.setImageResource(R.drawable.share_management_complete);
        }
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
        return;
    }

    public final void setupListeners() {
        completeButton.setOnClickListener(new SquareShareCompleteActivity$1(this));
    }

    //不经声明原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static advice call the superclass onCreate, which it cannot reach through super
     * from outside the instance.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
