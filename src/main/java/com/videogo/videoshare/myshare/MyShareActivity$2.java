/*
 * Handles the select-all text button shown in batch mode. onClick routes the click through
 * YsUserActionInterceptor.hookOnClick inside a MyShareActivity$2ClickClosure, whose run calls
 * handleSelectAllClick. That method logs a statistics event and flips the button's selected state
 * and label. It then pushes the new all-or-none selection and the batch-renew button's enabled
 * state into the activity's MyShareFragment, and rewrites the title with the fragment's selected
 * count.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.videoshare.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MyShareActivity activity;

    static {
        initStaticParts();
    }

    public MyShareActivity$2(MyShareActivity activity) {
        this.activity=activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$2.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$2",
                        "android.view.View", "v", "", "void"), 160);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$2ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleSelectAllClick(MyShareActivity$2 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(21116);
        // The button's selected flag drives the toggle: selected means everything is chosen, so a
        // click clears the selection and disables batch renew; otherwise the click selects all and
        // enables it.
        if (MyShareActivity.getSelectAllButton(listener.activity).isSelected()) {
            MyShareActivity.getSelectAllButton(listener.activity).setSelected(false);
            MyShareActivity.getSelectAllButton(listener.activity).setText(R.string.select_all);
            MyShareActivity.getMyShareFragment(listener.activity).setSelectAllInfos(false);
            MyShareActivity.getMyShareFragment(listener.activity).setBatchRenewBtnEnabled(false);
        } else {
            MyShareActivity.getSelectAllButton(listener.activity).setSelected(true);
            MyShareActivity.getSelectAllButton(listener.activity).setText(R.string.cancel_all);
            MyShareActivity.getMyShareFragment(listener.activity).setSelectAllInfos(true);
            MyShareActivity.getMyShareFragment(listener.activity).setBatchRenewBtnEnabled(true);
        }
        MyShareActivity activity = listener.activity;
        // The count is read after setSelectAllInfos has run, so the title shows the size of the
        // fragment's selection as it stands after this toggle.
        activity.mTitleBar.setTitle(activity.getString(R.string.my_share_tip, new Object[]{Integer.valueOf(MyShareActivity.getMyShareFragment(activity).getSelectInfos().size())}));
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
