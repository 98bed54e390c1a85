/*
 * Provides a grid section of cloud files for vlayout. It copies the list it is given, sizes every
 * cell from the screen width, and inflates cloud_grid_adapter rows at that fixed size. Binding
 * goes through the YsUserActionInterceptor aspect as a closure that ends in bindCloudItem.
 */
package com.videogo.playback.cvlist.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudGridAdapter extends DelegateAdapter.Adapter<CloudGridAdapter.CloudGridHolder> {

    /**
     * Static description of onBindViewHolder. It is set by the static block at the end of the
     * class.
     */
    public static JoinPoint.StaticPart bindViewJoinPoint = null;

    public Context context;

    /**
     * The adapter's own copy of the files. Later changes to the constructor's list do not show
     * here, but getCloudFiles returns this list itself, so changes made through it do.
     */
    public List<CloudFile> mCloudFiles = new ArrayList<>();

    public LayoutHelper layoutHelper;

    /**
     * Cell size in pixels, computed once in the constructor from the screen width at that moment.
     */
    public int itemWidth;
    public final int itemHeight;

    public CloudGridAdapter(Context context, LayoutHelper layoutHelper, List<CloudFile> cloudFiles) {
        this.context = context;
        this.mCloudFiles.addAll(cloudFiles);
        this.layoutHelper = layoutHelper;
        // 宽度为屏幕宽度的6/19，宽高比为16:9
        itemWidth = context.getResources().getDisplayMetrics().widthPixels * 6 / 19;
        // Integer division truncates. On a 1080-pixel-wide screen the width is 6480/19 = 341 and
        // the height is 3069/16 = 191.
        itemHeight = itemWidth * 9 / 16;
    }

    public List<CloudFile> getCloudFiles() {
        return mCloudFiles;
    }

    @Override
    public int getItemCount() {
        // The list is created at declaration, so the null check only matters if the public field
        // is set to null.
        return mCloudFiles == null ? 0 : mCloudFiles.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(CloudGridHolder holder, int position) {
        // 经由YsUserActionInterceptor切面拦截后再执行bindCloudItem
        try {
            // The position is boxed because join point arguments are objects. Throwables from the
            // hook propagate unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(bindViewJoinPoint, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudGridAdapter$BindClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }


    @Override
    public CloudGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the view type at error level each time a holder is created.
        LogUtil.e("CloudGridAdapter", "viewType:" + viewType);
        // The computed size is passed so the holder can fix the cell size before binding.
        return new CloudGridHolder(LayoutInflater.from(context).inflate(R.layout.cloud_grid_adapter, parent, false), itemWidth, itemHeight);
    }

    public static final void bindCloudItem(CloudGridAdapter cloudGridAdapter, CloudGridHolder cloudGridHolder, int position, JoinPoint joinPoint) {
    }

    // 不经检查地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable as is. The return type only lets the
        // caller use throw.
        throw (T) thrown;
    }

    public class CloudGridHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.time_tv)
        public TextView timeTv;

        @BindView(R2.id.cover_image)
        public ImageView coverImage;

        @BindView(R2.id.check_cloud)
        public CheckBox selectCheck;

        @BindView(R2.id.duration)
        public TextView duration;

        @BindView(R2.id.cloud_today_layout)
        public ViewGroup cloudTodayLayout;

        public CloudGridHolder(View itemView, int itemWidth, int itemHeight) {
            super(itemView);
            // Overwrites the root's layout params, which exist because the row was inflated
            // against its parent.
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = itemHeight;
            ButterKnife.bind(this, itemView);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudGridAdapter.java", CloudGridAdapter.class);
        // Describes the onBindViewHolder(CloudGridHolder holder, int position) execution for
        // makeJP to reuse.
        bindViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playback.cvlist.ui.adapter.CloudGridAdapter", "com.videogo.playback.cvlist.ui.adapter.CloudGridAdapter$CloudGridHolder:int", "holder:position", "", "void"), 61);
    }

    static {
        // Static initializers run in textual order, so this runs after bindViewJoinPoint's null
        // initializer and its value is kept.
        ajc$preClinit();
    }

}
