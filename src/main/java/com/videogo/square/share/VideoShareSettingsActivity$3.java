/*
 * Click listener for the add-label button, routed through the YsUserActionInterceptor aspect:
 * onClick wraps the listener, view and join point in AjcClosure1, whose run calls openAddLabel.
 * openAddLabel opens ShareAddLabelActivity for a result, seeding it with the labels the activity
 * currently shows, and the activity's onActivityResult reads the edited list back under the same
 * extra key.
 */
package com.videogo.square.share;

import android.content.Intent;
import android.view.View;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$3 implements View.OnClickListener{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareSettingsActivity$3",
                "android.view.View", "arg0", "", "void"), 250);
    }

    public final VideoShareSettingsActivity activity;
    public VideoShareSettingsActivity$3(VideoShareSettingsActivity activity){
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
                interceptor.hookOnClick(new VideoShareSettingsActivity$3$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch(Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static final void openAddLabel(VideoShareSettingsActivity$3 outer, View view, JoinPoint joinPoint){
        // Request code ADD_LABEL_STATUS (69) and the key add_label_event must match the branch in
        // the activity's onActivityResult that calls labelLayout.setLabelInfos.
        outer.activity.startActivityForResult(new Intent(outer.activity, ShareAddLabelActivity.class)
                .putStringArrayListExtra("add_label_event", outer.activity.labelLayout.getLabelInfos()), VideoShareSettingsActivity.ADD_LABEL_STATUS);
        outer.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    /**
     * Throws the caught Throwable as is; the generic cast is erased, so checked exceptions pass
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
