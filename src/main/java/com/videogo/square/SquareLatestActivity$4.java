/*
 * Plays a square video when a row of the latest-video list is tapped. Each tap is packed into a
 * closure with this listener, the four click arguments (position and id boxed) and a join point.
 * The closure goes to the user-action interceptor, which runs onItemClickBody when it proceeds.
 * The join-point description is built once, in the static block.
 */
package com.videogo.square;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareLatestActivity$4 implements AdapterView.OnItemClickListener {
   public static JoinPoint.StaticPart onItemClickStaticPart = null;
   public final SquareLatestActivity activity;

   static {
      SquareLatestActivity$4.initStaticPart();
   }

   public SquareLatestActivity$4(SquareLatestActivity activity) {
      this.activity = activity;
   }

   // Builds the static join point used when onItemClick is intercepted
   public static void initStaticPart() {
      Factory factory = new Factory("SquareLatestActivity.java", SquareLatestActivity$4.class);
      onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.SquareLatestActivity$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 115);
   }

   public static final void onItemClickBody(SquareLatestActivity$4 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
      // The row's item is read from the parent's adapter and cast to SquareVideoInfo, so the list
      // must be backed by items of that type. The activity's helper is reached through the static
      // accessor.
      SquareLatestActivity.getVideoHelper(listener.activity).playSquareVideo(listener.activity, (SquareVideoInfo)parent.getItemAtPosition(position));
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      YsUserActionInterceptor.aspectOf().hookOnItemClick(new SquareLatestActivity$4$AjcClosure1(new Object[]{this,parent,view,Conversions.intObject(position),Conversions.longObject(id),Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent,view,Conversions.intObject(position),Conversions.longObject(id)})}).linkClosureAndJoinPoint(69648));
   }
}
