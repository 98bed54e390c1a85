/*
 * Click listener for one camera tile, holding the activity, the tile's device and the tile view.
 * onClick wraps the work in an AspectJ join point and a closure for the user-action interceptor,
 * whose closure calls performClick. performClick makes the clicked device the selection and
 * animates the change. With no prior selection the device flies from its tile into the selected
 * slot; otherwise the two devices trade places and fly past each other. The animation listeners
 * finish the update by refreshing the slot and rebuilding the tiles.
 */
package com.videogo.devicesetting.bind;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddIpcActivity$2 implements View.OnClickListener {
   /**
    * Built once in the static initializer and shared by every instance's join point.
    */
   public static JoinPoint.StaticPart clickPointcut;
   public final AddIpcActivity activity;
   public final DeviceInfo info;
   public final View view;

   static {
      initPointcut();
   }

   public AddIpcActivity$2(AddIpcActivity activity, DeviceInfo info, View view) {
      this.activity = activity;
      this.info = info;
      this.view = view;
   }

   public static void initPointcut() {
      Factory factory = new Factory("AddIpcActivity.java", AddIpcActivity$2.class);
      clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.bind.AddIpcActivity$2", "android.view.View", "v", "", "void"), 322);
   }

   public void onClick(View clickedView) {
      try {
         JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, clickedView);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // The order must match the casts in AddIpcActivity$2$PerformClickClosure.run: listener,
         // view, join point.
         Object[] state = new Object[]{this, clickedView, joinPoint};
         interceptor.hookOnClick(new AddIpcActivity$2$PerformClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Rethrows whatever the interceptor throws, checked or not, without wrapping it.
         throw sneakyThrow(throwable);
      }
   }

   public static final void performClick(AddIpcActivity$2 listener, View clickedView, JoinPoint joinPoint) {
      // Resets the link icon, since only unrelated tiles get this listener and the new selection
      // is never already related.
      AddIpcActivity.getLinkImg(listener.activity).setImageResource(R.drawable.link_account);
      if(AddIpcActivity.getSelectedDevice(listener.activity) != null) {
         // 已有选中的设备，与点击的设备交换
         int index = AddIpcActivity.getDevices(listener.activity).indexOf(listener.info);
         AddIpcActivity.getDevices(listener.activity).remove(listener.info);
         AddIpcActivity.getDevices(listener.activity).add(index, AddIpcActivity.getSelectedDevice(listener.activity));
         // The outgoing flying copy is filled from the old selection, so this must run before
         // setSelectedDevice replaces it.
         AddIpcActivity.getSelectedNameText(listener.activity).setText(AddIpcActivity.getSelectedDevice(listener.activity).getName());
         AddIpcActivity.getSelectedDeviceImg(listener.activity).setImageDrawable(AddIpcActivity.getSelectedDevice(listener.activity).getDrawable1());
         AddIpcActivity.setSelectedDevice(listener.activity, listener.info);
         Rect frame = new Rect();
         listener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
         // Y values are window y minus the visible frame's top; e.g. a tile at window y 900 with a
         // frame top of 60 gives 840.
         int statusBarHeight = frame.top;
         int[] selectedLoc = new int[2];
         AddIpcActivity.getSelectedLayout(listener.activity).getLocationInWindow(selectedLoc);
         int[] itemLoc = new int[2];
         listener.view.getLocationInWindow(itemLoc);
         int fromX = selectedLoc[0];
         int fromY = selectedLoc[1] - statusBarHeight;
         int toX = itemLoc[0];
         int toY = itemLoc[1] - statusBarHeight;
         AddIpcActivity.getSelectedAnimView(listener.activity).setVisibility(View.VISIBLE);
         AddIpcActivity.getUnselectedAnimView(listener.activity).setVisibility(View.VISIBLE);
         AddIpcActivity.getUnselectedNameText(listener.activity).setText(listener.info.getName());
         AddIpcActivity.getUnselectedDeviceImg(listener.activity).setImageDrawable(listener.info.getDrawable1());
         // The real tile hides so only its flying copy is seen moving; the rebuild at animation
         // end replaces it.
         listener.view.setVisibility(View.INVISIBLE);
         TranslateAnimation selectedAnimation = new TranslateAnimation((float)fromX, (float)toX, (float)fromY, (float)toY);
         // Only this animation gets a listener; both last 500 ms and start together, so its end
         // covers both.
         selectedAnimation.setAnimationListener(new AddIpcActivity$2$SwapAnimListener(listener));
         selectedAnimation.setDuration(500L);
         AddIpcActivity.getSelectedAnimView(listener.activity).startAnimation(selectedAnimation);
         // Reversed path: the clicked device's copy flies from its tile to the selected slot.
         TranslateAnimation unselectedAnimation = new TranslateAnimation((float)toX, (float)fromX, (float)toY, (float)fromY);
         unselectedAnimation.setDuration(500L);
         AddIpcActivity.getUnselectedAnimView(listener.activity).startAnimation(unselectedAnimation);
      } else {
         // 尚无选中的设备，直接选中点击的设备
         AddIpcActivity.setSelectedDevice(listener.activity, listener.info);
         // The selection is held outside the list, so the rebuilt tiles no longer show it.
         AddIpcActivity.getDevices(listener.activity).remove(listener.info);
         AddIpcActivity.getSelectedNameText(listener.activity).setText(AddIpcActivity.getSelectedDevice(listener.activity).getName());
         AddIpcActivity.getSelectedDeviceImg(listener.activity).setImageDrawable(AddIpcActivity.getSelectedDevice(listener.activity).getDrawable1());
         Rect frame = new Rect();
         listener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
         int statusBarHeight = frame.top;
         int[] selectedLoc = new int[2];
         AddIpcActivity.getSelectedLayout(listener.activity).getLocationInWindow(selectedLoc);
         int[] itemLoc = new int[2];
         listener.view.getLocationInWindow(itemLoc);
         int fromX = selectedLoc[0];
         int fromY = selectedLoc[1] - statusBarHeight;
         int toX = itemLoc[0];
         int toY = itemLoc[1] - statusBarHeight;
         AddIpcActivity.getSelectedAnimView(listener.activity).setVisibility(View.VISIBLE);
         listener.view.setVisibility(View.INVISIBLE);
         // Tile-to-slot path, the reverse of what the from/to names suggest.
         TranslateAnimation selectAnimation = new TranslateAnimation((float)toX, (float)fromX, (float)toY, (float)fromY);
         selectAnimation.setAnimationListener(new AddIpcActivity$2$ReturnAnimListener(listener));
         selectAnimation.setDuration(500L);
         AddIpcActivity.getSelectedAnimView(listener.activity).startAnimation(selectAnimation);
      }

   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
