/*
 * Click listener for one shared-camera row. onClick packs this listener, the view and a join point
 * into an AspectJ closure and hands it to the user-action interceptor, and the closure's run ends
 * in handleClick. handleClick forwards the row's SharedCameraInfo to the adapter's item listener.
 * The static join-point part is built once when the class loads.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MySharedAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final MySharedAdapter adapter;
    public final SharedCameraInfo info;

    public MySharedAdapter$1(MySharedAdapter mySharedAdapter, SharedCameraInfo sharedCameraInfo) {
        adapter = mySharedAdapter;
        info = sharedCameraInfo;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MySharedAdapter.java", MySharedAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MySharedAdapter$1", "android.view.View", "v", "", "void"), 96);
    }

    /**
     * Reads the adapter's listener at click time, not at bind time, so a listener set after
     * binding still gets the click; with none set the click does nothing.
     */
    public static final void handleClick(MySharedAdapter$1 listener, View view, JoinPoint jp) {
        if (MySharedAdapter.getOnItemClickListener(listener.adapter) != null) {
            MySharedAdapter.getOnItemClickListener(listener.adapter).onItemClick(listener.info);
        }
    }

    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new MySharedAdapter$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws any Throwable unchecked and unwrapped; the RuntimeException return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
