/*
 * Screen for a video leave message whose creation is routed through an AspectJ interceptor.
 * onCreate builds a join point, wraps the activity, the bundle and the join point in the closure,
 * and hands the closure to YsDeviceInfoInterceptor.hookOnActivityCreate. When the closure runs,
 * performOnCreate does the real setup: super.onCreate, the layout, ButterKnife binding, then
 * initView and initData.
 */
package com.videogo.message.leavemsgdetail;

import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.message.R;
import com.videogo.message.R2;
import com.videogo.ui.BaseActivity;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoLeaveMessageActivity extends BaseActivity {

    /**
     * Built once by initJoinPoints when the class loads, and reused by every onCreate call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R2.id.pic_iv)
    public ImageView mPicIv;
    @BindView(R2.id.play_sv)
    public SurfaceView mPlaySv;
    @BindView(R2.id.watting_pb)
    public ProgressBar mWattingPb;
    @BindView(R2.id.play_iv)
    public ImageView mPlayIv;
    @BindView(R2.id.close_iv)
    public ImageView mCloseIv;
    @BindView(R2.id.more_iv)
    public ImageView mMoreIv;
    @BindView(R2.id.portrait_more_layout)
    public LinearLayout mPortraitMoreLl;
    @BindView(R2.id.imagedetail_download_btn)
    public TextView mdownTv;
    @BindView(R2.id.imagedetail_delete_btn)
    public TextView mDeteltTv;
    @BindView(R2.id.control_ll)
    public LinearLayout mControlLl;
    @BindView(R2.id.play_image)
    public ImageView mPlayImage;
    @BindView(R2.id.playing_time_tv)
    public TextView mPlayingTimeTv;
    @BindView(R2.id.seekbar)
    public SeekBar mSeekBar;
    @BindView(R2.id.surplus_time_tv)
    public SeekBar mSurplusTimeTv;

    static {
        initJoinPoints();
    }

    // Actual onCreate body, invoked through the aspect closure
    public static final void performOnCreate(VideoLeaveMessageActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout. initView and initData run after binding so the view fields are already
        // set.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.moudle_message_activi_video_leave_message);
        ButterKnife.bind(activity);
        activity.initView();

        activity.initData();
    }

    public static void initJoinPoints() {
        // The factory is keyed by the source file name and the class. makeSJP records a
        // method-execution join point carrying onCreate's full signature.
        Factory factory = new Factory("VideoLeaveMessageActivity.java", VideoLeaveMessageActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.message.leavemsgdetail.VideoLeaveMessageActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 57);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The activity serves as both this and target of the join point, and
            // savedInstanceState is its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureArgs = {this, savedInstanceState, joinPoint};
            // onCreate itself does no setup; whether performOnCreate runs depends on the
            // interceptor proceeding with this closure.
            interceptor.hookOnActivityCreate(new VideoLeaveMessageActivity$AjcClosure1(closureArgs)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged. sneakyRethrow never returns, and
            // the throw keyword only lets Java's flow analysis accept the method.
            throw sneakyRethrow(throwable);
        }
    }


    public final void initView() {

    }

    public final void initData() {

    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // without onCreate having to declare checked exceptions.
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to reach BaseActivity.onCreate, since a static method
     * cannot call super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
