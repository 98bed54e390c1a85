/*
 * Handles clicks on one cloud-file row. onClick packs itself, the clicked view and a join point
 * into a closure and gives it to the user-action interceptor. The closure's run calls
 * dispatchClick, which forwards the bound file to the adapter's item listener. The static block
 * builds the shared join-point description once, before any click can use it.
 */
package com.videogo.cateye.extention;

import android.view.View;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudItemAdapter$1 implements View.OnClickListener {

    public final CloudFile file;
    public final CloudItemAdapter adapter;
    public CloudItemAdapter$1(CloudItemAdapter adapter, CloudFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    // The click runs through the user-action interceptor, which calls dispatchClick.
    @Override
    public void onClick(View view) {
        try {
            // A new join point is made for each click from the shared static part, with this
            // listener as both this and target and the view as the argument.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new CloudItemAdapter$1$AjcClosure1(new Object[]{this, view, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void dispatchClick(CloudItemAdapter$1 clickListener, View view, JoinPoint point) {
        // The listener is read from the adapter at click time, so one set after binding still gets
        // the click; while none is set, the click does nothing.
        if (CloudItemAdapter.getOnCloudItemClickListener(clickListener.adapter) != null) {
            CloudItemAdapter.getOnCloudItemClickListener(clickListener.adapter).onCloudItemClickListener(clickListener.file);
        }

    }
    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CloudItemAdapter.java", CloudItemAdapter$1.class);
        // Describes onClick(View) as a method execution so the interceptor can tell which call it
        // is handling.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.extention.CloudItemAdapter$1", "android.view.View", "view", "", "void"), 113);
    }

    public static JoinPoint.StaticPart clickJoinPoint;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
