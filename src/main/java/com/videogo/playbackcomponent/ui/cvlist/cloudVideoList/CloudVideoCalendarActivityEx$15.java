/*
 * Grid adapter for a day's cloud files. Each cell shows either a playable file or, when the file
 * has no start-time string, a placeholder layout whose click goes to the activity.
 * onBindViewHolder hands holder and position in a closure to the interceptor's recycler-item hook,
 * and the closure calls onBindGridHolderAdvice. Unlike the hour adapters, that advice runs the
 * base CloudGridAdapter bind first and then overwrites the cell. It reads the activity's edit
 * mode, selected-file map, play info and buttons at bind time, so a cell reflects their values
 * from its last bind.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudGridAdapter;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$15 extends CloudGridAdapter {
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Supplies the edit mode, selection map, play info, title bar, buttons and image loader read
     * on each bind.
     */
    public final CloudVideoCalendarActivityEx activity;

    static {
        ajc$preClinit();
    }

    public CloudVideoCalendarActivityEx$15(CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx, Context context, LayoutHelper layoutHelper, List list) {
        super(context, layoutHelper, list);
        this.activity = cloudVideoCalendarActivityEx;
    }

    @Override // com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudGridAdapter
    public void onBindViewHolder(CloudGridAdapter.CloudGridHolder cloudGridHolder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, cloudGridHolder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, cloudGridHolder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudVideoCalendarActivityEx$15$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$15.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$15", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudGridAdapter$CloudGridHolder:int", "holder:position", "", "void"), 860);
    }

    public static final void onBindGridHolderAdvice(CloudVideoCalendarActivityEx$15 adapter, CloudGridAdapter.CloudGridHolder cloudGridHolder, int position, JoinPoint joinPoint) {
        // The base bind runs first here, so everything set below overrides it.
        adapter.super$onBindViewHolder(cloudGridHolder, position);
        // The position indexes getCloudFiles(), so the list needs at least position + 1 entries or
        // get throws.
        CloudFile cloudFile = adapter.getCloudFiles().get(position);
        String startTimeStr = cloudFile.getStartTimeStr();
        // A null or empty start-time string marks a placeholder cell. Only a non-empty one gets
        // cover, duration, time, checkbox and click handling.
        if (startTimeStr != null && !cloudFile.getStartTimeStr().isEmpty()) {
            cloudGridHolder.cloudTodayLayout.setVisibility(View.GONE);
            cloudGridHolder.coverImage.setVisibility(View.VISIBLE);
            // Holders are reused, so the activity listener that a placeholder bind may have set on
            // this layout is removed here.
            cloudGridHolder.cloudTodayLayout.setOnClickListener(null);
            LogUtil.d("CloudVideoCalendarActivityEx", "cloudGridAdapter onBindViewHolder : " + cloudFile.getStartTimeStr() + ",position:" + position);
            // The duration is the stop time minus the start time, divided by 1000 and cast to int,
            // so the fraction is dropped. For example, a difference of 90500 gives 90, which is
            // then formatted in the QUOTES style.
            cloudGridHolder.duration.setText(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.QUOTES, (int) ((cloudFile.getStopTime() - cloudFile.getStartTime()) / 1000)));
            cloudGridHolder.timeTv.setText(EZDateFormat.format("HH:mm", cloudFile.getStartTime()));
            // The checkbox shows only in edit mode. Its checked state is whether the file is a key in
            // the selected map.
            cloudGridHolder.selectCheck.setVisibility(adapter.activity.isEditMode ? View.VISIBLE : View.GONE);
            cloudGridHolder.selectCheck.setChecked(adapter.activity.selectedCloudFiles.containsKey(cloudFile));
            CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx = adapter.activity;
            // A new listener is built on every bind and captures this file, this checkbox and the
            // edit-mode value at this moment. The selection map and the title bar, download and
            // delete views it gets are the activity's own.
            CloudFileItemClickListener cloudFileItemClickListener = new CloudFileItemClickListener(cloudVideoCalendarActivityEx, cloudGridHolder.selectCheck, cloudFile, cloudVideoCalendarActivityEx.isEditMode, adapter.activity.selectedCloudFiles, adapter.activity.playDataInfo, adapter.activity.titleBar, adapter.activity.downloadButton, adapter.activity.deleteButton);
            cloudFileItemClickListener.setListener(new CloudVideoCalendarActivityEx$15$1(adapter));
            cloudGridHolder.coverImage.setOnClickListener(cloudFileItemClickListener);
            // The cover and the checkbox share one listener, so a tap on either is handled the
            // same way.
            cloudGridHolder.selectCheck.setOnClickListener(cloudFileItemClickListener);
            adapter.activity.imageLoader.loadCoverPic(cloudFile, cloudGridHolder.coverImage);
            return;
        }
        // Placeholder cell: the cover is hidden and the activity itself becomes the layout's click
        // listener. Duration, time and checkbox are not touched on this path.
        cloudGridHolder.cloudTodayLayout.setVisibility(View.VISIBLE);
        cloudGridHolder.coverImage.setVisibility(View.GONE);
        cloudGridHolder.cloudTodayLayout.setOnClickListener(adapter.activity);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static advice reach CloudGridAdapter's own onBindViewHolder, which it cannot call
     * through super.
     */
    private void super$onBindViewHolder(CloudGridAdapter.CloudGridHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
