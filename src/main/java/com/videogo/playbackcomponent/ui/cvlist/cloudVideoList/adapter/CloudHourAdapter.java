/*
 * Supplies a single hour-label row to a vlayout DelegateAdapter and lays it out with the
 * LayoutHelper passed in at construction. Each bind is wrapped in a join point and handed to the
 * user-action interceptor, which runs runOnBindViewHolder through CloudHourAdapter$AjcClosure1.
 * The static part describing onBindViewHolder is built in the class initializer, so it exists
 * before any bind. Callers shape the row through the holder's setters for text, height, bottom
 * padding and gravity.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudHourAdapter extends DelegateAdapter.Adapter<CloudHourAdapter.CloudHourHolder>{
    /**
     * Set once by ajc$preClinit from the static block; makeJP reads it on every bind.
     */
    public static JoinPoint.StaticPart onBindViewHolderStaticPart = null;
    public Context context;
    public LayoutHelper layoutHelper;

    static {
        ajc$preClinit();
    }

    public CloudHourAdapter(Context context, LayoutHelper layouhelper){
        this.context = context;
        this.layoutHelper = layouhelper;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudHourAdapter.java", CloudHourAdapter.class);
        onBindViewHolderStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder",
                        "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter",
                        "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter$CloudHourHolder:int",
                        "holder:position", "", "void"), 43);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor unchanged, so the caller decides how this
        // section is laid out.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at one, whatever data the caller holds.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull CloudHourAdapter.CloudHourHolder holder, int position) {
        try {
            // Position is boxed because the join point and the closure state carry arguments as
            // Objects; the closure unboxes it with Conversions.intValue.
            JoinPoint point = Factory.makeJP(onBindViewHolderStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes read in CloudHourAdapter$AjcClosure1.run: adapter,
            // holder, position, join point.
            Object[] args = {this, holder, Conversions.intObject(position), point};
            interceptor.hookOnRecyclerViewItem(new CloudHourAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows any Throwable, checked ones included, without wrapping, even though
            // onBindViewHolder declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    public static final void runOnBindViewHolder(CloudHourAdapter adapter, CloudHourHolder holder, int position, JoinPoint point) {
    }

    @NonNull
    @Override
    public CloudHourAdapter.CloudHourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new CloudHourAdapter.CloudHourHolder(LayoutInflater.from(context).inflate(R.layout.playback_cloud_hour_adapter,parent,false));
    }

    /**
     * The unchecked cast to the inferred type T lets a checked Throwable escape without being
     * declared. The RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class CloudHourHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.hour_of_day)
        public TextView mHourOfDay;
        public CloudHourHolder(@NonNull View view) {
            super(view);
            // Fills mHourOfDay through CloudHourAdapter$CloudHourHolder_ViewBinding before any
            // setter can use it.
            ButterKnife.bind(this, itemView);
        }
        public void setHourOfDay(String hour) {
            mHourOfDay.setText(hour);
        }

        public void setHourOfDay(int hour) {
            // TextView.setText(int) treats the value as a string resource ID, not as a number to
            // display.
            mHourOfDay.setText(hour);
        }

        public void setTextHeight(int height, int bottomPadding) {

            // Writes the height into the label's current LayoutParams object instead of setting a
            // new one.
            ViewGroup.LayoutParams layoutParams =  mHourOfDay.getLayoutParams();
            layoutParams.height = height;

            // Left, top and right padding are reset to zero; only the bottom takes bottomPadding.
            mHourOfDay.setPadding(0, 0, 0, bottomPadding);

        }
        public void setGravity(int gravity) {
            mHourOfDay.setGravity(gravity);
        }
    }
}
