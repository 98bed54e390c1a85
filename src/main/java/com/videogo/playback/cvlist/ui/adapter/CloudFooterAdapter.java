/*
 * Supplies a one-row footer section to a vlayout DelegateAdapter. The row is inflated from
 * cloud_footer_adapter and shows the string resource passed to the constructor. onBindViewHolder
 * wraps holder and position in a closure for the YsUserActionInterceptor aspect, and bindTipText
 * sets the text when that closure runs.
 */
package com.videogo.playback.cvlist.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudFooterAdapter extends DelegateAdapter.Adapter<CloudFooterAdapter.CloudFooterHolder> {
    /**
     * Static description of the onBindViewHolder execution. ajc$preClinit sets it from the static
     * block.
     */
    public static JoinPoint.StaticPart bindViewJoinPoint = null;

    public Context context;
    public LayoutHelper layoutHelper;

    /**
     * String resource id, passed to setText as a resource rather than as literal text.
     */
    public int tipTextResId;

    static {
        ajc$preClinit();
    }

    public CloudFooterAdapter(Context context, LayoutHelper layoutHelper, int tipTextResId) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.tipTextResId = tipTextResId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides how vlayout lays out
        // this section.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(CloudFooterHolder holder, int position) {
        // 经由YsUserActionInterceptor切面拦截后再执行bindTipText
        try {
            // The position is boxed with Conversions.intObject because join point arguments are
            // objects. Throwables from the hook propagate unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(bindViewJoinPoint, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudFooterAdapter$BindClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }


    @Override
    public CloudFooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        return new CloudFooterHolder(LayoutInflater.from(context).inflate(R.layout.cloud_footer_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        // The section has exactly one footer row, whatever the data.
        return 1;
    }

    /**
     * Sets the same tip text for any position. The join point is not read here.
     */
    public static final void bindTipText(CloudFooterAdapter cloudFooterAdapter, CloudFooterHolder holder, int position, JoinPoint joinPoint) {
        holder.mTipTextInfo.setText(cloudFooterAdapter.tipTextResId);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudFooterAdapter.java", CloudFooterAdapter.class);
        // Describes the onBindViewHolder(CloudFooterHolder holder, int position) execution for
        // makeJP to reuse on each bind.
        bindViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playback.cvlist.ui.adapter.CloudFooterAdapter", "com.videogo.playback.cvlist.ui.adapter.CloudFooterAdapter$CloudFooterHolder:int", "holder:position", "", "void"), 42);
    }

    // 不经检查地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable as is. The return type only lets the
        // caller use throw.
        throw (T) thrown;
    }

    public class CloudFooterHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tip_text_info)
        public TextView mTipTextInfo;

        public CloudFooterHolder(View itemView) {
            super(itemView);
            // Fills mTipTextInfo through CloudFooterAdapter$CloudFooterHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
