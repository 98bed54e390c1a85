/*
 * Shared click listener for the empty-list layout, its button, and the check-mode delete and read
 * buttons; it dispatches on the clicked view's id. onClick wraps the click in a
 * SquareMessageActivity$5$AjcClosure1 that holds this, the view and a join point, and hands it to
 * YsUserActionInterceptor.hookOnClick. onClickBody holds the actual handling and reaches the
 * activity's fields and methods through the listener's activity reference.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareMessageActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickTracePoint;
    public final SquareMessageActivity activity;

    static {
        initClickTracePoint();
    }

    public SquareMessageActivity$5(SquareMessageActivity activity) {
        this.activity = activity;
    }

    public static void initClickTracePoint() {
        Factory factory = new Factory("SquareMessageActivity.java", SquareMessageActivity$5.class);
        onClickTracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.SquareMessageActivity$5", "android.view.View", "v", "", "void"), 327);
    }

    @Override
    public void onClick(View view) {
        // 点击交由 YsUserActionInterceptor 切面执行，实际逻辑在 onClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickTracePoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new SquareMessageActivity$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickBody(SquareMessageActivity$5 listener, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.no_message_layout) {
            listener.activity.refresh();
        } else if (id == R.id.del_button) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_MESSAGE_BATCH_delete);
            // The adapter's checked ids become a String array, so confirmDelete receives them as
            // its varargs and a single DeleteSquareMessageTask deletes them all; with three rows
            // checked, messageIds has length 3.
            List<String> checkedIds = listener.activity.messageAdapter.getCheckedIds();
            String[] messageIds = new String[checkedIds.size()];
            checkedIds.toArray(messageIds);
            listener.activity.confirmDelete(messageIds);
        } else if (id == R.id.read_button) {
            HikStat.onEvent(listener.activity, HikAction.EM_msgReadAll);
            // Passing true shows a wait dialog and, on success, clears notifications and leaves
            // check mode; the empty array is enough because the showProgress path never reads
            // params[0].
            listener.activity.new CheckSquareMessageTask(true).execute(new SquareMessage[0]);
        } else if (id == R.id.no_message_button) {
            WebUtil.openYsStore(listener.activity, null);
        }
    }

    // 在不改变受检异常声明的情况下重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
