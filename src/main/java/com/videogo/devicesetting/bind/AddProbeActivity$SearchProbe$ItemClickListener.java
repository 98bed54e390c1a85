/*
 * Click handler for each tappable device in the candidate row; it makes the tapped device the
 * selection and animates the change. If a device was already selected, the tapped one trades
 * places with it in mA1DeviceList, and two moving copies cross between the item and the selected
 * slot. Otherwise the tapped device leaves the list and one copy moves into the slot. Clicks pass
 * through YsUserActionInterceptor via ClickClosure before handleClick runs, and the animation
 * listeners finish the job by rebuilding the row.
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

public class AddProbeActivity$SearchProbe$ItemClickListener implements View.OnClickListener {
    /**
     * Device this item shows; handleClick finds its position in the list with indexOf.
     */
    public final DeviceInfo info;
    /**
     * The tapped item's own view: its window position is one end of the animation, and it is
     * hidden while the copy moves.
     */
    public final View view;
    public final AddProbeActivity.SearchProbe searchProbe;

    public AddProbeActivity$SearchProbe$ItemClickListener(AddProbeActivity.SearchProbe searchProbe, DeviceInfo info, View view) {
        this.searchProbe = searchProbe;
        this.info = info;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new AddProbeActivity$SearchProbe$ItemClickListener$ClickClosure(new Object[]{this,v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    /**
     * Run from the static initializer so onClickStaticPart exists before the first onClick.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("AddProbeActivity.java", AddProbeActivity$SearchProbe$ItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.bind.AddProbeActivity$SearchProbe$1", "android.view.View", "v", "", "void"), 674);
    }

    public static final void handleClick(AddProbeActivity$SearchProbe$ItemClickListener listener, View v, JoinPoint jp) {
        // Puts linkImage back to link_account, the image a successful connect later replaces with
        // link.
        AddProbeActivity.getLinkImage(listener.searchProbe.activity).setImageResource(R.drawable.link_account);
        if (AddProbeActivity.getSelectedDevice(listener.searchProbe.activity) != null) {
            // The swap keeps the list length, because the tapped device's position receives the
            // old selection. Example: list [A, B, C] with S selected, tapping B: index 1, removal
            // gives [A, C], insertion gives [A, S, C].
            int indexSelected = AddProbeActivity.getA1DeviceList(listener.searchProbe.activity).indexOf(listener.info);
            AddProbeActivity.getA1DeviceList(listener.searchProbe.activity).remove(listener.info);
            AddProbeActivity.getA1DeviceList(listener.searchProbe.activity).add(indexSelected, AddProbeActivity.getSelectedDevice(listener.searchProbe.activity));
            // The copy that starts in the selected slot shows the old selection, so it is filled
            // in before selectedDevice changes.
            AddProbeActivity.getDeviceNameAnimText(listener.searchProbe.activity).setText(AddProbeActivity.getSelectedDevice(listener.searchProbe.activity).getName());
            AddProbeActivity.getSelectedDeviceImage(listener.searchProbe.activity).setImageDrawable(AddProbeActivity.getSelectedDevice(listener.searchProbe.activity).getDrawable1());
            AddProbeActivity.setSelectedDevice(listener.searchProbe.activity, listener.info);

            Rect frame = new Rect();
            listener.searchProbe.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame serves as the status bar height and is
            // subtracted from window coordinates. Example: a slot at window y 300 with frame top
            // 60 gives fromY 240.
            int statusBarHeight = frame.top;

            int[] selectedLayoutLocation = new int[2];
            AddProbeActivity.getSelectedDeviceLayout(listener.searchProbe.activity).getLocationInWindow(selectedLayoutLocation);

            int[] itemLocation = new int[2];
            listener.view.getLocationInWindow(itemLocation);

            // The old selection travels from the selected slot to the tapped item's place.
            int fromX = selectedLayoutLocation[0];
            int fromY = selectedLayoutLocation[1] - statusBarHeight;
            int toX = itemLocation[0];
            int toY = itemLocation[1] - statusBarHeight;

            AddProbeActivity.getSelectedDeviceAnimView(listener.searchProbe.activity).setVisibility(View.VISIBLE);
            AddProbeActivity.getUnSelectedDeviceAnimView(listener.searchProbe.activity).setVisibility(View.VISIBLE);
            // The second copy shows the tapped device and travels the opposite way, from item to
            // slot.
            AddProbeActivity.getUnSelectedNameAnimText(listener.searchProbe.activity).setText(listener.info.getName());

            AddProbeActivity.getUnSelectedDeviceImage(listener.searchProbe.activity).setImageDrawable(listener.info.getDrawable1());
            // Hiding the real item leaves only the copy visible; the row is rebuilt when the
            // animation ends.
            listener.view.setVisibility(View.INVISIBLE);

            // TranslateAnimation treats these values as offsets from the animated view's own
            // layout position, so the paths line up with the two slots only while that view sits
            // at the top-left of the area below the status bar. Both moves last 500 ms, but only
            // this one has a listener, so FirstAnimListener finishes the swap for both.
            TranslateAnimation translate = new TranslateAnimation((float) fromX, (float) toX, (float) fromY, (float) toY);
            translate.setAnimationListener(new AddProbeActivity$SearchProbe$ItemClickListener$FirstAnimListener(listener));
            translate.setDuration(500);
            AddProbeActivity.getSelectedDeviceAnimView(listener.searchProbe.activity).startAnimation(translate);

            TranslateAnimation translate1 = new TranslateAnimation((float) toX, (float) fromX, (float) toY, (float) fromY);
            translate1.setDuration(500);
            AddProbeActivity.getUnSelectedDeviceAnimView(listener.searchProbe.activity).startAnimation(translate1);
        } else {
            // No prior selection: the tapped device becomes selectedDevice and simply leaves the
            // list, which shrinks by one.
            AddProbeActivity.setSelectedDevice(listener.searchProbe.activity, listener.info);
            AddProbeActivity.getA1DeviceList(listener.searchProbe.activity).remove(listener.info);
            AddProbeActivity.getDeviceNameAnimText(listener.searchProbe.activity).setText(AddProbeActivity.getSelectedDevice(listener.searchProbe.activity).getName());
            AddProbeActivity.getSelectedDeviceImage(listener.searchProbe.activity).setImageDrawable(AddProbeActivity.getSelectedDevice(listener.searchProbe.activity).getDrawable1());

            Rect frame = new Rect();
            listener.searchProbe.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            int[] selectedLayoutLocation = new int[2];
            AddProbeActivity.getSelectedDeviceLayout(listener.searchProbe.activity).getLocationInWindow(selectedLayoutLocation);

            int[] itemLocation = new int[2];
            listener.view.getLocationInWindow(itemLocation);

            // This is the reverse of the swap case: the copy, showing the tapped device, moves
            // from the item to the selected slot.
            int toX = selectedLayoutLocation[0];
            int toY = selectedLayoutLocation[1] - statusBarHeight;
            int fromX = itemLocation[0];
            int fromY = itemLocation[1] - statusBarHeight;

            AddProbeActivity.getSelectedDeviceAnimView(listener.searchProbe.activity).setVisibility(View.VISIBLE);
            listener.view.setVisibility(View.INVISIBLE);

            TranslateAnimation translate = new TranslateAnimation((float) fromX, (float) toX, (float) fromY, (float) toY);
            translate.setAnimationListener(new AddProbeActivity$SearchProbe$ItemClickListener$SecondAnimListener(listener));
            translate.setDuration(500);
            AddProbeActivity.getSelectedDeviceAnimView(listener.searchProbe.activity).startAnimation(translate);
        }
    }

    // Rethrows what the aspect hook throws without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
