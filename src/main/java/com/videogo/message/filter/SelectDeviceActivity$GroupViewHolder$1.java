/*
 * Click listener for a whole group header row, set in the GroupViewHolder constructor. onClick
 * sends the click through the user-action interceptor in a
 * SelectDeviceActivity$GroupViewHolder$1$AjcClosure1 closure. onClickBody, reached through that
 * closure, flips the header's expand checkbox, so a tap anywhere on the row has the same effect as
 * tapping the checkbox.
 */
package com.videogo.message.filter;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDeviceActivity$GroupViewHolder$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final SelectDeviceActivity.GroupViewHolder holder;

    static {
        ajc$preClinit();
    }

    public SelectDeviceActivity$GroupViewHolder$1(SelectDeviceActivity.GroupViewHolder groupViewHolder, SelectDeviceActivity activity) {
        this.holder = groupViewHolder;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity$GroupViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.SelectDeviceActivity$GroupViewHolder$1", "android.view.View", "v", "", "void"), 594);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectDeviceActivity$GroupViewHolder$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(SelectDeviceActivity$GroupViewHolder$1 selectDeviceActivity$GroupViewHolder$1, View v, JoinPoint joinPoint) {
        // CompoundButton.toggle fires the checkbox's check-change listener, set in the ViewBinding
        // to GroupViewHolder.onCheckedChanged, and that method inserts or removes the group's
        // device rows.
        selectDeviceActivity$GroupViewHolder$1.holder.expand.toggle();
    }

    /**
     * Throws any Throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
