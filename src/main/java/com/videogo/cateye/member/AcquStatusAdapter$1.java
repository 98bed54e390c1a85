/*
 * Click listener for one row of AcquStatusAdapter that does not handle the click directly. onClick
 * packs itself, the view and an AspectJ join point into a ClickClosure for
 * YsUserActionInterceptor. That closure's run calls openDetectActivity, which opens
 * AcquaDetectActivity for the adapter's device and this row's position.
 */
package com.videogo.cateye.member;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AcquStatusAdapter$1 implements View.OnClickListener {
    /**
     * Static join-point description for onClick. Its null initializer comes before the static
     * block, so it does not overwrite the value that ajc$preClinit sets.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final AcquStatusAdapter adapter;
    public final int position;
    static {
        ajc$preClinit();
    }
    public AcquStatusAdapter$1(AcquStatusAdapter strangerAdapter, int i) {
        this.adapter = strangerAdapter;
        this.position = i;
    }
    public static void ajc$preClinit() {
        Factory factory = new Factory("AcquStatusAdapter.java", AcquStatusAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.AcquStatusAdapter$1", "android.view.View", "v", "", "void"), 113);
    }
    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new AcquStatusAdapter$1$ClickClosure(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    public static final void openDetectActivity(AcquStatusAdapter$1 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(15088);
        Intent intent = new Intent(AcquStatusAdapter.getActivity(listener.adapter), AcquaDetectActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", AcquStatusAdapter.getDeviceId(listener.adapter));
        // The row index is passed on as the status position; for example, tapping the fourth row
        // sends 3.
        intent.putExtra("com.videogo.EXTRA_STATUS_POS", listener.position);
        AcquStatusAdapter.getActivity(listener.adapter).startActivity(intent);
    }
    /**
     * Throws any Throwable unchecked: the cast to T is erased, so checked exceptions from the
     * interceptor propagate with no throws clause. The declared return type only lets callers
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
