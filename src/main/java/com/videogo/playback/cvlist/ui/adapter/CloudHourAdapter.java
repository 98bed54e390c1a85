/*
 * Provides a one-row hour section for vlayout, inflated from cloud_hour_adapter. Binding goes
 * through the YsUserActionInterceptor aspect as a closure that ends in bindHourItem. The holder
 * offers setters for the text, its gravity, height and bottom padding, which callers use to change
 * the row.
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

public class CloudHourAdapter extends DelegateAdapter.Adapter<CloudHourAdapter.CloudHourHolder> {

    /**
     * Static description of onBindViewHolder. ajc$preClinit sets it from the static block.
     */
    public static JoinPoint.StaticPart bindViewJoinPoint = null;

    public Context context;
    public LayoutHelper layoutHelper;

    static {
        ajc$preClinit();
    }

    public CloudHourAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides how vlayout lays out
        // this section.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(CloudHourHolder holder, int position) {
        // 经由YsUserActionInterceptor切面拦截后再执行bindHourItem
        try {
            // The position is boxed because join point arguments are objects. Throwables from the
            // hook propagate unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(bindViewJoinPoint, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new CloudHourAdapter$BindClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }


    }


    @Override
    public CloudHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        return new CloudHourHolder(LayoutInflater.from(context).inflate(R.layout.cloud_hour_adapter, parent, false));
    }

    public static final void bindHourItem(CloudHourAdapter cloudHourAdapter, CloudHourHolder cloudHourHolder, int position, JoinPoint joinPoint) {
    }

    @Override
    public int getItemCount() {
        // The section has exactly one row.
        return 1;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudHourAdapter.java", CloudHourAdapter.class);
        // Describes the onBindViewHolder(CloudHourHolder holder, int position) execution for
        // makeJP to reuse.
        bindViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playback.cvlist.ui.adapter.CloudHourAdapter", "com.videogo.playback.cvlist.ui.adapter.CloudHourAdapter$CloudHourHolder:int", "holder:position", "", "void"), 43);
    }

    // 不经检查地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable as is. The return type only lets the
        // caller use throw.
        throw (T) thrown;
    }

    public class CloudHourHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.hour_of_day)
        public TextView mHourOfDay;

        public CloudHourHolder(View itemView) {
            super(itemView);
            // Fills mHourOfDay through CloudHourAdapter$CloudHourHolder_ViewBinding. Every setter
            // below depends on this having run.
            ButterKnife.bind(this, itemView);
        }

        public void setGravity(int gravity) {
            mHourOfDay.setGravity(gravity);
        }

        public void setHourOfDay(String s) {
            mHourOfDay.setText(s);
        }

        /**
         * Fixes the text height in pixels and sets margin as bottom padding. The left, top and
         * right padding become 0.
         */
        public void setTextHeight(int textHeight, int margin) {
            mHourOfDay.getLayoutParams().height = textHeight;
            mHourOfDay.setPadding(0, 0, 0, margin);
        }

        public void setHourOfDay(int hourOfDay) {
            // setText(int) treats the number as a string resource id, not as digits to print. The
            // String overload shows a literal hour.
            mHourOfDay.setText(hourOfDay);
        }
    }

}
