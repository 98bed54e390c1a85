/*
 * Hour-row adapter that shows one fixed message, centred and 120dp tall, in place of a file's date
 * and hour. Binding goes through the interceptor's recycler-item hook like the other adapters. The
 * closure calls onBindHourHolderAdvice, which sets the message, gravity and height before running
 * the base CloudHourAdapter bind.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.back.R;
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$16 extends CloudHourAdapter {
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Used only as the Context for dip-to-pixel conversion.
     */
    public final CloudVideoCalendarActivityEx activity;

    static {
        ajc$preClinit();
    }

    public CloudVideoCalendarActivityEx$16(CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx, Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        this.activity = cloudVideoCalendarActivityEx;
    }

    @Override // com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter
    public void onBindViewHolder(CloudHourAdapter.CloudHourHolder cloudHourHolder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, cloudHourHolder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, cloudHourHolder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudVideoCalendarActivityEx$16$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$16.class);
        // Builds, once at class load, the static part describing onBindViewHolder(CloudHourHolder,
        // int) that every bind reuses.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$16", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter$CloudHourHolder:int", "holder:position", "", "void"), 905);
    }

    public static final void onBindHourHolderAdvice(CloudVideoCalendarActivityEx$16 adapter, CloudHourAdapter.CloudHourHolder cloudHourHolder, int position, JoinPoint joinPoint) {
        // A string resource id is passed here, unlike the $14 adapter, which passes built text.
        cloudHourHolder.setHourOfDay(R.string.current_cloud_videos_unfolded);
        // Both height arguments are 120dp, converted to pixels for the activity's screen density.
        cloudHourHolder.setGravity(Gravity.CENTER);
        // The pixel value scales with density. At a density of 2.0 each argument is about 240
        // pixels, and at 3.0 about 360.
        cloudHourHolder.setTextHeight(CommonUtils.dip2px(adapter.activity, 120.0f), CommonUtils.dip2px(adapter.activity, 120.0f));
        // The base bind runs last, after the text, gravity and height are already set.
        adapter.super$onBindViewHolder(cloudHourHolder, position);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onBindViewHolder(CloudHourAdapter.CloudHourHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
