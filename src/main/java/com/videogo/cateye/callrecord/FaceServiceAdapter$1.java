/*
 * Handles a tap on one visitor-record row by passing it to the user-action interceptor instead of
 * acting directly. The actual work, opening the detail screen with this record, the adapter's
 * activity and its device id, happens only when the closure's run calls openDetailActivity.
 * onClick builds a join point from the static part, which class loading fills once before any
 * click can arrive.
 */
package com.videogo.cateye.callrecord;

import android.content.Intent;
import android.view.View;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.member.DynamicDetailActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class FaceServiceAdapter$1 implements View.OnClickListener {
    /**
     * Static description of onClick's execution, shared by every join point this class creates.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final FaceServiceAdapter adapter;
    public final DynamicInfo info;

    static {
        initStaticParts();
    }

    public FaceServiceAdapter$1(final FaceServiceAdapter adapter, final DynamicInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static void initStaticParts() {
        final Factory factory = new Factory("FaceServiceAdapter.java", FaceServiceAdapter$1.class);
        FaceServiceAdapter$1.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.FaceServiceAdapter$1", "android.view.View", "v", "", "void"), 84);
    }

    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(FaceServiceAdapter$1.ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in the closure's run: listener, view, join point.
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new FaceServiceAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows a checked throwable from the interceptor unchanged, so onClick can keep the
            // listener's signature.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static and taking the listener explicitly, so the closure can call it with its state.
     */
    public static final void openDetailActivity(FaceServiceAdapter$1 listener, View view, JoinPoint point) {
        Intent intent = new Intent(FaceServiceAdapter.getActivity(listener.adapter), DynamicDetailActivity.class);
        // The status position is always 0 here, and the record is passed as a Parceler wrapper.
        intent.putExtra("com.videogo.EXTRA_STATUS_POS", 0);
        intent.putExtra("dynamicInfo", Parcels.wrap(listener.info));
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", FaceServiceAdapter.getDeviceId(listener.adapter));
        FaceServiceAdapter.getActivity(listener.adapter).startActivity(intent);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
