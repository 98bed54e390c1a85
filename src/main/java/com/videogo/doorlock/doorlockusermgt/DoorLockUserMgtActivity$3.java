/*
 * Handles taps on rows of the door-lock user list. onItemClick boxes the int position and long id
 * so they fit the Object arrays of the join point and the closure. It then passes the closure to
 * YsUserActionInterceptor.hookOnItemClick. When the closure runs, onItemClickAdvice opens the
 * detail screen for the tapped user.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class DoorLockUserMgtActivity$3 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart onItemClickStaticPart = null;
    public final DoorLockUserMgtActivity activity;

    static {
        initStaticPart();
    }

    public DoorLockUserMgtActivity$3(DoorLockUserMgtActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DoorLockUserMgtActivity.java", DoorLockUserMgtActivity$3.class);
        // The parameter types and names are given as colon-separated lists in the same order as
        // the onItemClick signature.
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.doorlock.doorlockusermgt.DoorLockUserMgtActivity$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 96);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint jp = Factory.makeJP(onItemClickStaticPart, this, this, new Object[] {parent, view, Conversions.intObject(position), Conversions.longObject(id) });
        YsUserActionInterceptor.aspectOf().hookOnItemClick(new DoorLockUserMgtActivity$3$AjcClosure1(new Object[] { this, parent, view, Conversions.intObject(position), Conversions.longObject(id), jp }).linkClosureAndJoinPoint(69648));
    }

    /**
     * The tapped user is wrapped with Parceler, and the device id is added to the same intent.
     * Request code 100 is the value that DoorLockUserMgtActivity.onActivityResult checks before
     * handling the detail screen's result.
     */
    public static final void onItemClickAdvice(DoorLockUserMgtActivity$3 listener, AdapterView<?> parent, View view, int position, long id, JoinPoint joinPoint) {
        // The cast requires the adapter's items to be DoorLockUser objects, and position indexes
        // the list the adapter was built with.
        DoorLockUser doorLockUser = (DoorLockUser) DoorLockUserMgtActivity.getAdapter(listener.activity).getItem(position);
        Intent intent = new Intent(listener.activity, DoorLockUserDetailActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(doorLockUser));
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", DoorLockUserMgtActivity.getDeviceId(listener.activity));
        listener.activity.startActivityForResult(intent, 100);
    }
}
