/*
 * Click listener for an item's avatar image that sends each click through the user-action
 * interceptor. onClick packs this listener, the view and a join point into a closure and hands it
 * to hookOnClick. When the closure runs, handleClick reads the holder's current adapter position
 * and either asks for more entries or opens that entry's detail.
 */
package com.videogo.cateye.details;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DynamicAdapter$MyViewHolder$1 implements View.OnClickListener {
   public final DynamicAdapter.MyViewHolder viewHolder;
   // The adapter that owns the view holder
   private final DynamicAdapter adapter;
   /**
    * Static part of the onClick join point, set once by ajc$preClinit from the static initializer
    * before any click.
    */
   public static JoinPoint.StaticPart ajc$tjp_0;

   public DynamicAdapter$MyViewHolder$1(DynamicAdapter.MyViewHolder viewHolder, DynamicAdapter adapter) {
      this.viewHolder = viewHolder;
      this.adapter = adapter;
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("DynamicAdapter.java", DynamicAdapter$MyViewHolder$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.details.DynamicAdapter$MyViewHolder$1", "android.view.View", "view", "", "void"), 227);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         DynamicAdapter$MyViewHolder$1$AjcClosure1 closure = new DynamicAdapter$MyViewHolder$1$AjcClosure1(new Object[]{this, view, point});
         interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static final void handleClick(DynamicAdapter$MyViewHolder$1 listener, View view, JoinPoint point) {
      if (listener.adapter.itemClickListener != null) {
         int position = listener.viewHolder.getAdapterPosition();
         // getAdapterPosition gives -1 while a layout is pending, and the list may have shrunk
         // since binding, so positions out of range do nothing.
         if (position >= 0 && position < listener.adapter.dynamicInfos.size()) {
            // With more than 8 entries the adapter shows 8 plus a more slot at position 8. With 12
            // entries, position 8 calls onMore and position 3 opens entry 3.
            if (listener.adapter.dynamicInfos.size() > 8 && position == 8) {
               listener.adapter.itemClickListener.onMore();
            } else {
               listener.adapter.itemClickListener.onClickDynamicDetail(listener.adapter.dynamicInfos.get(position).info);
            }

         }
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ajc$preClinit();
   }
}
