/*
 * Handles taps on the fragment's video list. onItemClick packs the tap into a join point and a
 * closure and gives the closure to the interceptor's hookOnItemClick; the closure later calls the
 * static handleItemClick, which looks up the tapped SquareVideoInfo and asks the fragment's video
 * helper to play it. The static join point part is built once in the static initializer, before
 * any tap can arrive. Playback goes through the fragment's videoHelper, so the fragment's initData
 * must already have run.
 */
package com.videogo.square.channel;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChannelMapFragment$VideoItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Signature shared by every tap's join point; it stays null until ajc$preClinit runs from the
     * static block.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart = null;
    public final ChannelMapFragment fragment;

    static {
        ajc$preClinit();
    }

    public ChannelMapFragment$VideoItemClickListener(ChannelMapFragment fragment) {
        this.fragment = fragment;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChannelMapFragment.java", ChannelMapFragment$VideoItemClickListener.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.channel.ChannelMapFragment$7", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 197);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click is routed through the user action interceptor, which runs handleItemClick.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        // The order here must match the indexes the closure's run reads: listener at 0, then
        // adapter view, view, position, id, and join point at 5.
        Object[] args = {this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        interceptor.hookOnItemClick(new ChannelMapFragment$VideoItemClickListener$OnItemClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final void handleItemClick(ChannelMapFragment$VideoItemClickListener listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // The item comes from the list's adapter, and the cast expects SquareVideoInfo rows.
        SquareVideoInfo squareVideoInfo = (SquareVideoInfo) parent.getItemAtPosition(position);
        // When the adapter yields no item for the position, the tap does nothing.
        if (squareVideoInfo != null) {
            listener.fragment.videoHelper.playSquareVideo(listener.fragment, squareVideoInfo);
        }
    }
}
