/*
 * Supplies a vlayout section of cloud-video grid cells sized from the screen width. The
 * constructor copies the given CloudFile list and computes one cell width of 6/19 of the display
 * width with a 16:9 height, which every holder applies to its row. getItemCount follows the copied
 * list, and getCloudFiles hands out that same list. Binding goes through the
 * YsUserActionInterceptor aspect into onBindViewHolderAroundBody through
 * CloudGridAdapter$AjcClosure1.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudGridAdapter extends DelegateAdapter.Adapter<CloudGridAdapter.CloudGridHolder> {
    public static JoinPoint.StaticPart onBindStaticPart = null;
    public Context              context;
    /**
     * The constructor copies the caller's list into this one, so later changes to the caller's
     * list do not reach the adapter; a null list throws in addAll.
     */
    public List<CloudFile>      mCloudFiles = new ArrayList<>();
    public LayoutHelper         layoutHelper;
    public int                  itemWidth;
    public final int            itemHeight;

    static {
        ajc$preClinit();
    }

    public CloudGridAdapter(Context context, LayoutHelper layoutHelper, List<CloudFile> videoList) {
        this.context = context;
        mCloudFiles.addAll(videoList);
        this.layoutHelper = layoutHelper;
        // 计算这里的itemViewWidth和itemViewHeight
        int cloudOneDivide = 6;
        // Integer math multiplies before dividing: a 1080-pixel-wide screen gives 1080*6/19 =
        // 6480/19 = 341 pixels after truncation.
        itemWidth = context.getResources().getDisplayMetrics().widthPixels * cloudOneDivide / 19;
        int ratioWidth = 16;
        int ratioHeight = 9;
        // Same example: 341*9/16 = 3069/16 = 191 pixels, truncated.
        itemHeight = itemWidth * ratioHeight / ratioWidth;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudGridAdapter.java", CloudGridAdapter.class);
        onBindStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudGridAdapter", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudGridAdapter$CloudGridHolder:int", "holder:position", "", "void"), 61);
    }

    public List<CloudFile> getCloudFiles() {
        // Returns the live list, not a copy, so changes made through it alter getItemCount.
        return mCloudFiles;
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public field has been set to null.
        return mCloudFiles == null ? 0 : mCloudFiles.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     *  绑定经埋点拦截器转发到onBindViewHolderAroundBody
     */
    @Override
    public void onBindViewHolder(@NonNull CloudGridHolder holder, int position) {
        try {
            // Position is boxed because join points and closures carry arguments as objects; the
            // closure unboxes it again.
            JoinPoint joinPoint = Factory.makeJP(onBindStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudGridAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, since onBindViewHolder cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @NonNull
    @Override
    public CloudGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.e("CloudGridAdapter", "viewType:" + viewType);
        // The computed size goes to each holder, which overwrites the layout params produced by
        // inflation.
        return new CloudGridHolder(LayoutInflater.from(context).inflate(R.layout.playback_cloud_grid_adapter, parent, false),itemWidth, itemHeight);
    }

    public static final void onBindViewHolderAroundBody(CloudGridAdapter adapter, CloudGridHolder holder, int position, JoinPoint joinPoint) {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class CloudGridHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.time_tv)
        public TextView    timeTv;
        @BindView(R2.id.cover_image)
        public ImageView   coverImage;
        @BindView(R2.id.check_cloud)
        public CheckBox    selectCheck;
        @BindView(R2.id.duration)
        public TextView    duration;
        @BindView(R2.id.cloud_today_layout)
        public ViewGroup   cloudTodayLayout;

        public CloudGridHolder(View itemView, int itemWidth, int itemHeight) {
            super(itemView);
            // Inflating with the parent creates these params, and overwriting them gives every
            // cell the same size whatever the XML says.
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = itemHeight;
            // Fills the five view fields through CloudGridAdapter$CloudGridHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
