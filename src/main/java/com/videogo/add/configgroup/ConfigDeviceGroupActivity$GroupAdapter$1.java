/*
 * Click listener shared by every row of the group list: the adapter creates one instance, and
 * bindView_aroundBody0 attaches it to each row it binds. A tap goes through the user-action aspect
 * as a closure. The body, selectGroupItem_aroundBody0, reads the row position from the view tag,
 * stores that row's CameraGroup as the adapter's selection, and then notifies the activity's item
 * listener. That listener redraws the list and enables the next button.
 */
package com.videogo.add.configgroup;

import android.view.View;

import com.videogo.add.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigDeviceGroupActivity$GroupAdapter$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ConfigDeviceGroupActivity.GroupAdapter adapter;

    public ConfigDeviceGroupActivity$GroupAdapter$1(ConfigDeviceGroupActivity.GroupAdapter groupAdapter) {
        this.adapter = groupAdapter;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ConfigDeviceGroupActivity.java", ConfigDeviceGroupActivity$GroupAdapter$1.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.configgroup.ConfigDeviceGroupActivity$GroupAdapter$1", "android.view.View", "view", "", "void"), 197);
    }

    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ConfigDeviceGroupActivity$GroupAdapter$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(onItemClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void selectGroupItem_aroundBody0(ConfigDeviceGroupActivity$GroupAdapter$1 listener, View view, JoinPoint joinPoint) {
        // bindView_aroundBody0 writes the position tag on every bind, so a recycled row reports
        // the position it is bound to now, not the one it was first created for.
        int position = ((Integer) view.getTag(R.id.tag_key_position)).intValue();
        ConfigDeviceGroupActivity.GroupAdapter.setCameraGroup(listener.adapter, ConfigDeviceGroupActivity.GroupAdapter.getData(listener.adapter).get(position).getCameraGroup());
        // Without a registered listener the selection is still stored, but nothing here redraws
        // the list or enables the next button.
        if (ConfigDeviceGroupActivity.GroupAdapter.getClickListener(listener.adapter) != null) {
            ConfigDeviceGroupActivity.GroupAdapter.getClickListener(listener.adapter).onItemClickListener(ConfigDeviceGroupActivity.GroupAdapter.getData(listener.adapter).get(position));
        }
    }

    // 以非受检方式重新抛出切面回调的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
