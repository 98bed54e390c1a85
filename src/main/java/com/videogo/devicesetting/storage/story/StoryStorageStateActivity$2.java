/*
 * Click listener for the delete-video button. onClick wraps the click in an AspectJ join point and
 * gives YsUserActionInterceptor a closure that leads to onClickBody. onClickBody records a stat
 * event and, for the delete button, shows a confirmation dialog: its positive button calls
 * formatStorage, and its negative button only records an event. The activity keeps this listener
 * in mDeleteClickListener, detaches it while formatting or polling, and reattaches it when a step
 * fails.
 */
package com.videogo.devicesetting.storage.story;

import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.stat.HikStat;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoryStorageStateActivity$2 implements View.OnClickListener
{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final StoryStorageStateActivity activity;

    public StoryStorageStateActivity$2(StoryStorageStateActivity activity)
    {
        this.activity = activity;
    }

    // The body runs through the user-action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new StoryStorageStateActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    public static final void onClickBody(StoryStorageStateActivity$2 listener, View view, JoinPoint point) { HikStat.onEvent(15546);
        // The id check limits the dialog to the delete button; any other view only gets the stat
        // event.
        if (view.getId() == R.id.story_delete_btn) {
            new EZDialog.Builder(listener.activity).setMessage(R.string.delete_video_alarm).setNegativeButton(R.string.storage_cancel, new StoryStorageStateActivity$2$2(listener))
                    .setPositiveButton(R.string.delete, new StoryStorageStateActivity$2$1(listener)).create().show();
        }
    }

    /**
     * Runs from the static initializer, so onClickStaticPart is ready before the first click
     * builds a join point.
     */
    public static void initStaticPart() { Factory factory = new Factory("StoryStorageStateActivity.java", StoryStorageStateActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.story.StoryStorageStateActivity$2", "android.view.View", "v", "", "void"), 160); }

    /**
     * Lets a checked Throwable from the interceptor leave onClick without a throws clause; it
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static { initStaticPart(); }
}
