/*
 * Handles a click on one row of the router WiFi list. The click is wrapped with a join point and
 * handed to the user-action interceptor, whose closure calls handleClick. handleClick logs a
 * marketing or a private business event. It then opens RouterDeviceWifiInfoActivity with the row's
 * title, that one network as a one-map list, a private flag and the device serial. Request code 1
 * lets the fragment's onActivityResult put the edited network back into its list.
 */
package com.videogo.devicesetting.router;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.videogo.restful.bean.resp.WifiInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * WIFI信息
 */
public class RouterDeviceSettingFragment$1 implements View.OnClickListener {
    /**
     * Built once by the static initializer; each click pairs it with the clicked view to make the
     * join point passed to the interceptor.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final RouterDeviceSettingFragment fragment;
    public final WifiInfo wifiInfo;

    static {
        ajc$preClinit();
    }

    public RouterDeviceSettingFragment$1(RouterDeviceSettingFragment fragment, WifiInfo info) {
        this.fragment = fragment;
        this.wifiInfo = info;
    }

    // 创建onClick的静态连接点，供点击拦截器使用
    public static void ajc$preClinit() {
        Factory factory = new Factory("RouterDeviceSettingFragment.java", RouterDeviceSettingFragment$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.RouterDeviceSettingFragment$1", "android.view.View", "v", "", "void"), 282);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure carries this listener, the view and the join point in that order; its
            // run casts them back and calls handleClick.
            interceptor.hookOnClick(new RouterDeviceSettingFragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the interceptor throws, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(RouterDeviceSettingFragment$1 inst, View v, JoinPoint joinPoint) {
        FragmentActivity activity = inst.fragment.getActivity();

        // isPublic 1 logs the marketing event; any other value logs the private one.
        HikStat.onEvent(activity, inst.wifiInfo.getIsPublic() == 1 ? HikAction.ACTION_WiFi_marketing_business :
                HikAction.ACTION_WiFi_private_business);
        Intent intent = new Intent(activity, RouterDeviceWifiInfoActivity.class);
        intent.putExtra("com.videogo.EXTRA_TITLE", (String) v.getTag());
        // The page reads the router's networks as a list of plain maps (as the React Native page
        // hands them) and picks the private or the public one.
        ArrayList<Object> wifiList = new ArrayList<Object>();
        // A Gson round trip turns the WifiInfo into a HashMap keyed by its serialized field names;
        // with plain Gson, numeric fields come back as Double.
        wifiList.add(new Gson().fromJson(new Gson().toJson(inst.wifiInfo), HashMap.class));
        intent.putExtra("com.videogo.EXTRA_WIFI_INFO", wifiList);
        // Only isPublic 0 marks the network as private.
        intent.putExtra("com.videogo.EXTRA_IS_PRIVATE_WIFI", inst.wifiInfo.getIsPublic() == 0);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", inst.fragment.deviceInfo.getDeviceSerial());
        inst.fragment.startActivityForResult(intent, 1);
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
