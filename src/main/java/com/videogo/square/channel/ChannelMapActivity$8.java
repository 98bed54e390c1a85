/*
 * Item-click listener for the map's video list. The click arguments are boxed into a join point
 * and passed to the user-action interceptor, whose closure then calls onVideoItemClick. That body
 * looks up the clicked SquareVideoInfo through the adapter view and asks the activity's video
 * helper to play it. The static join-point descriptor is created when the class loads.
 */
package com.videogo.square.channel;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChannelMapActivity$8 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart onItemClickJoinPoint = null;
    public final ChannelMapActivity activity;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChannelMapActivity.java", ChannelMapActivity$8.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.channel.ChannelMapActivity$8", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 203);
    }

    public ChannelMapActivity$8(ChannelMapActivity channelMapActivity) {
        this.activity = channelMapActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position and id are boxed because join-point arguments are objects.
        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        // The closure state is an Object array, so the numbers stay boxed here and are unboxed by
        // the closure in the same slot order: listener, parent, view, position, id, join point.
        Object[] args = new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        interceptor.hookOnItemClick(new ChannelMapActivity$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void onVideoItemClick(ChannelMapActivity$8 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // The cast assumes the list adapter holds SquareVideoInfo items, as VideoAdapter does.
        SquareVideoInfo info = (SquareVideoInfo) parent.getItemAtPosition(position);
        // When the adapter view returns no item for the position, nothing is played.
        if (null != info) {
            listener.activity.videoHelper.playSquareVideo(listener.activity, info);
        }
    }
}
