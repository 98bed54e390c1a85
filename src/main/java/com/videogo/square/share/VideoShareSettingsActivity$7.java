/*
 * Listener for the publish-now button that, via YsUserActionInterceptor and AjcClosure1, runs
 * toggleStartTimeVisibility on each click. Selected means publish now and hides the start time row
 * and its divider; unselected shows them so a start time can be chosen. initViews starts in the
 * selected, hidden state, and the activity's publish confirmation sends the selection as the now
 * flag.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$7 implements View.OnClickListener{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$7.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareSettingsActivity$7", "android.view.View", "view",  "", "void"), 291);
    }

    public final VideoShareSettingsActivity activity;
    public VideoShareSettingsActivity$7(VideoShareSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                $args[0] = this;$args[1] = view;$args[2] = joinPoint;
                interceptor.hookOnClick(new VideoShareSettingsActivity$7$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch(Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static final void toggleStartTimeVisibility(VideoShareSettingsActivity$7 outer, View view, JoinPoint joinPoint) {
        // Both branches keep the rule that the two start time views are visible exactly when the
        // button is not selected; change them together.
        if (view.isSelected()) {
            view.setSelected(false);
            outer.activity.findViewById(R.id.start_time_layout).setVisibility(View.VISIBLE);
            outer.activity.findViewById(R.id.start_time_line).setVisibility(View.VISIBLE);
        } else {
            outer.activity.findViewById(R.id.start_time_layout).setVisibility(View.GONE);
            outer.activity.findViewById(R.id.start_time_line).setVisibility(View.GONE);
            view.setSelected(true);
        }
        // 刷新选中状态
        view.invalidate();
    }
    /**
     * Rethrows the caught Throwable unchanged; the erased generic cast means no checked exception
     * needs declaring.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
