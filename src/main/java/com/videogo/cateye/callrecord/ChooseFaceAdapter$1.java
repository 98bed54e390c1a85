/*
 * Click listener for one face row. Each click builds an AspectJ join point and hands the
 * user-action interceptor a closure. When that closure runs, handleClick takes the row image's
 * current drawable, converts it to a Bitmap through the adapter, and passes it to the adapter's
 * item listener if one is set. The static join-point description is created once, when the class
 * loads.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseFaceAdapter$1 implements View.OnClickListener {
    public final ChooseFaceAdapter adapter;
    public final ChooseFaceAdapter.ViewHolder holder;
    /**
     * Static description of onClick, filled by initJoinPoints in the static initializer before any
     * instance exists; onClick passes it to Factory.makeJP on every click.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint = null;;


    public ChooseFaceAdapter$1(ChooseFaceAdapter adapter, ChooseFaceAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static {
        ChooseFaceAdapter$1.initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChooseFaceAdapter.java", ChooseFaceAdapter$1.class);
        ChooseFaceAdapter$1.onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.ChooseFaceAdapter$1", "android.view.View", "v", "", "void"), 102);
    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(ChooseFaceAdapter$1.onClickJoinPoint, this, this, v);
            // The closure state order (listener, view, join point) must match the indexes that
            // ChooseFaceAdapter$1$AjcClosure1.run reads back.
            YsUserActionInterceptor.aspectOf().hookOnClick(new ChooseFaceAdapter$1$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked or not, without wrapping it.
            throw rethrow$(throwable);
        }
    }

    public static final void handleClick(ChooseFaceAdapter$1 clickHandler, View v, JoinPoint jp) {
        // With no listener set, a click does nothing.
        if(ChooseFaceAdapter.getItemClickListener(clickHandler.adapter) != null){
            ChooseFaceAdapter.getItemClickListener(clickHandler.adapter).onItemClick(ChooseFaceAdapter.getBitmapFromDrawable(clickHandler.adapter,clickHandler.holder.imageView.getDrawable()));
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
