/*
 * Hour-header adapter for one history cloud file, whose bind shows that file's head date and hour.
 * onBindViewHolder does not bind directly. It wraps holder and position in a closure and hands it
 * to the interceptor's recycler-item hook, and the closure later calls onBindHolderAdvice. The
 * advice sets the header text and left gravity, and only then runs the base CloudHourAdapter bind
 * through super$onBindViewHolder.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.back.R;
import com.videogo.playback.http.model.HistoryCloudFile;
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter;
import com.videogo.util.EZDateFormat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$14 extends CloudHourAdapter {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final CloudVideoCalendarActivityEx activity;
    /**
     * Supplies the header's date and hour; it is fixed at construction and read on every bind.
     */
    public final HistoryCloudFile file;

    static {
        ajc$preClinit();
    }

    public CloudVideoCalendarActivityEx$14(CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx, Context context, LayoutHelper layoutHelper, HistoryCloudFile historyCloudFile) {
        super(context, layoutHelper);
        this.activity = cloudVideoCalendarActivityEx;
        this.file = historyCloudFile;
    }

    @Override // com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter
    public void onBindViewHolder(CloudHourAdapter.CloudHourHolder cloudHourHolder, int position) {
        try {
            // The position is boxed because join point arguments are objects.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, cloudHourHolder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, cloudHourHolder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudVideoCalendarActivityEx$14$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$14.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$14", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter$CloudHourHolder:int", "holder:position", "", "void"), 837);
    }

    public static final void onBindHolderAdvice(CloudVideoCalendarActivityEx$14 adapter, CloudHourAdapter.CloudHourHolder cloudHourHolder, int position, JoinPoint joinPoint) {
        String headDate = adapter.file.getHeadDate();
        // Today is swapped for its localized string only when getHeadDate returns exactly the
        // MM/dd text of the current date, so a date in any other form never matches.
        if (headDate.equals(EZDateFormat.format("MM/dd", new Date()))) {
            headDate = adapter.activity.getResources().getString(R.string.today);
        }
        // Two spaces separate the date and the hour, and ":00" is appended to the hour exactly as
        // returned. For example, a current-day file with head hour 9 gives the today string, two
        // spaces, then "9:00".
        cloudHourHolder.setHourOfDay(headDate + "  " + adapter.file.getHeadHour() + ":00");
        // The hour-file header is left aligned, unlike the centred row.
        cloudHourHolder.setGravity(Gravity.LEFT);
        // The base bind runs last, after the text and gravity have been set.
        adapter.super$onBindViewHolder(cloudHourHolder, position);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static advice cannot call super itself, so this instance helper gives it a way to reach
     * CloudHourAdapter's own onBindViewHolder.
     */
    private void super$onBindViewHolder(CloudHourAdapter.CloudHourHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
