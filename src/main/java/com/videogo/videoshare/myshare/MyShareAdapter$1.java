/*
 * Click listener attached to each bound share row. onClick does not act directly: it builds an
 * AspectJ join point and hands a closure to YsUserActionInterceptor.hookOnClick, which can run
 * handleClick through the closure. handleClick reads the adapter's batch-renew flag, selection
 * map, item list and listener through MyShareAdapter's static accessors. It either toggles the
 * row's selection or forwards a plain item click. The static join-point part is built once, when
 * the class loads.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareAdapter$1 implements View.OnClickListener {
    /**
     * Shared by every instance and filled by the static initializer, so it is ready before any
     * click creates a join point.
     */
    public static JoinPoint.StaticPart executionJoinPoint;
  public final MyShareAdapter adapter;
  /**
   * The row's data captured at bind time. It is also the value stored in the selection map under
   * its key.
   */
  public final ShareCameraInfo info;
  public final MyShareAdapter.ViewHolder holder;

    static {
        initJoinPoint();
    }

    public MyShareAdapter$1(MyShareAdapter adapter, ShareCameraInfo shareCameraInfo, MyShareAdapter.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.info = shareCameraInfo;
    this.holder = viewHolder;
  }

    public static void initJoinPoint() {
        Factory factory = new Factory("MyShareAdapter.java", MyShareAdapter$1.class);
        // Describes the public void onClick(View v) execution of this class. The interceptor
        // receives that description through each join point.
        executionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareAdapter$1", "android.view.View", "v", "", "void"), 139);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(executionJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order this, view, joinPoint must match the indices
            // MyShareAdapter$1$AjcClosure1.run reads back (0, 1, 2).
            Object[] arrayOfObject = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new MyShareAdapter$1$AjcClosure1(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * In batch-renew mode, a click flips membership of this row's key in the shared selection map
     * and sets the row's selected state to match. Otherwise it only reports the clicked item.
     * Without a registered listener, batch mode still toggles but reports nothing.
     */
    public static final void handleClick(MyShareAdapter$1 listener, View view, JoinPoint joinPoint) {
        if (MyShareAdapter.isBatchRenewEnabled(listener.adapter)) {
            if (MyShareAdapter.getSelectInfoMap(listener.adapter).containsKey(MyShareAdapter.getSelectKey(listener.adapter, listener.info))) {
                listener.holder.item.setSelected(false);
                MyShareAdapter.getSelectInfoMap(listener.adapter).remove(MyShareAdapter.getSelectKey(listener.adapter, listener.info));
            } else {
                listener.holder.item.setSelected(true);
                MyShareAdapter.getSelectInfoMap(listener.adapter).put(MyShareAdapter.getSelectKey(listener.adapter, listener.info), listener.info);
            }

            if (MyShareAdapter.getItemClickListener(listener.adapter) != null) {
                // all is true only when the map size equals the list size; for example, 3 of 3
                // rows selected reports (true, 3), and 2 of 3 reports (false, 2).
                MyShareAdapter.getItemClickListener(listener.adapter).onSelectStatus(MyShareAdapter.getSelectInfoMap(listener.adapter).size() == MyShareAdapter.getItemList(listener.adapter).size(), MyShareAdapter.getSelectInfoMap(listener.adapter).size());
            }
        } else if (MyShareAdapter.getItemClickListener(listener.adapter) != null) {
            MyShareAdapter.getItemClickListener(listener.adapter).onItemClick(listener.info);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
