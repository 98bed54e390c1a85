/*
 * Handles the confirm button in the plan screen's title bar. The click is routed through the
 * user-action interceptor and a closure to onSaveClickImpl. That method first rejects plans that
 * clash with another plan; otherwise it builds the full updated plan list and starts the upload
 * task, whose subclass closes the screen on success.
 */
package com.videogo.devicedetect.safemode;

import android.app.AlertDialog;
import android.view.View;

import com.videogo.device.DeviceSafeModePlan;
import com.videogo.devicedetect.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceSafeModePlanSetActivity$2 implements View.OnClickListener {
    /**
     * Shared static description of the onClick execution; it is set by the static initializer
     * before the first click.
     */
    public static  org.aspectj.lang.JoinPoint.StaticPart clickStaticPart;
    static {
        initJoinPoints();
    }
    public final  DeviceSafeModePlanSetActivity activity;
    public static void initJoinPoints() {
        Factory factory=new Factory("DeviceSafeModePlanSetActivity.java",DeviceSafeModePlanSetActivity$2.class);
        clickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.videogo.devicedetect.safemode.DeviceSafeModePlanSetActivity$2","android.view.View","v","","void"),139);
    }
    public DeviceSafeModePlanSetActivity$2(final DeviceSafeModePlanSetActivity deviceSafeModePlanSetActivity){
        this.activity=deviceSafeModePlanSetActivity;
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Element order must match the casts in the closure's run method.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DeviceSafeModePlanSetActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    /**
     * The real save logic. It shows a notice instead of saving when checkConflict finds another
     * plan at the same time and on a shared weekday with a different mode.
     */
    public static final void onSaveClickImpl(DeviceSafeModePlanSetActivity$2 target,View v,JoinPoint joinPoint){
        DeviceSafeModePlanSetActivity$2 saveListener=target;
        if (DeviceSafeModePlanSetActivity.hasConflict(saveListener.activity)) {
            new AlertDialog.Builder(saveListener.activity).setMessage(R.string.safemode_plan_duplicate).setPositiveButton(R.string.i_know,null).show();
        }else {
            // 提交服务器重新设置计划
            final List<DeviceSafeModePlan> list=new ArrayList<DeviceSafeModePlan>( DeviceSafeModePlanSetActivity.getPlans(   saveListener.activity));
            // Copying mPlans first means the activity's list is not changed if the upload fails.
            // Action 1 appends the new plan; action 2 replaces the entry at the edited index.
            if ( DeviceSafeModePlanSetActivity.getPlanAction(   saveListener.activity)==1) {
                list.add( DeviceSafeModePlanSetActivity.getPlan(   saveListener.activity));
            }
            else {
                list.set(  DeviceSafeModePlanSetActivity.getIndex(   saveListener.activity),  DeviceSafeModePlanSetActivity.getPlan(   saveListener.activity));
            }
            // The plan action is passed as the task's mode, so this path only ever uses 1 or 2,
            // never the delete value 3. The list is the task's params[0].
            new DeviceSafeModePlanSetActivity$2$1(saveListener,saveListener.activity,  DeviceSafeModePlanSetActivity.getDevice(   saveListener.activity).getDeviceSerial(),  DeviceSafeModePlanSetActivity.getPlanAction(   saveListener.activity)).execute(new List[] { list });
        }
    }

    /**
     * Throws the given Throwable unchecked, so the checked exceptions the interceptor may raise
     * need no throws clause on onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
