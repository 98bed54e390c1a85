/*
 * Feeds a list of DeviceInfo records into a RecyclerView, one row per device showing its name and
 * a picture. Rows are inflated from tools_hot_pot_item. Each bind is handed to the user-action
 * interceptor's hook as a closure, and the actual binding happens when that closure runs. Binding
 * also gives the row a click listener that reports the row's DeviceInfo to the registered
 * OnItemClickListener. The adapter keeps the caller's list by reference, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.videogo.add.hotpot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ItemViewHolder> {

    /**
     * Describes the onBindViewHolder execution for join points; the static block fills it once and
     * every bind reuses it.
     */
    public static JoinPoint.StaticPart onBindStaticPart = null;

    public Context context;
    public LayoutInflater inflater;
    /**
     * Stored as given, not copied; the positions used by bindItemView and by the click listener
     * index into this same list.
     */
    public List<DeviceInfo> mDeviceInfos;

    public OnItemClickListener onItemClickListener;

    static {
        initStaticParts();
    }

    public DeviceAdapter(@NonNull Context context, @NonNull List<DeviceInfo> mDeviceInfos) {
        this.context = context;
        this.mDeviceInfos = mDeviceInfos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * These static accessors let the row click listener reach the adapter's listener and list. The
     * list comes back raw, so callers cast each element.
     */
    public static OnItemClickListener getOnItemClickListener(DeviceAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static List getDeviceInfos(DeviceAdapter adapter) {
        return adapter.mDeviceInfos;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceAdapter.java", DeviceAdapter.class);
        onBindStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.add.hotpot.DeviceAdapter",
                        "com.videogo.add.hotpot.DeviceAdapter$ItemViewHolder:int", "holder:position", "", "void"), 64);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return mDeviceInfos == null ? 0 : mDeviceInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceInfo info);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.myContent)
        public ImageView myContent;
        @BindView(R2.id.deviceName)
        public TextView deviceName;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.tools_hot_pot_item, parent, false));
    }

    // The binding itself runs through the user-action interceptor
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        try {
            // The receiver, holder and boxed position go into the join point. The closure state
            // gets them in the same order, because its run unpacks them by index.
            JoinPoint point = Factory.makeJP(onBindStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new DeviceAdapter$AjcClosure1(
                    new Object[]{this, holder, Conversions.intObject(position), point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets the name, then starts an asynchronous image load from the picture prefix plus "/1.png".
     * For example, prefix "abc" loads "abc/1.png". The default picture shows until the image
     * arrives.
     */
    public static final void bindItemView(DeviceAdapter adapter, ItemViewHolder holder, int position, JoinPoint point) {
        holder.deviceName.setText(adapter.mDeviceInfos.get(position).getName());

        Glide.with(adapter.context).asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.results_pic_default))
                .load(adapter.mDeviceInfos.get(position).getDevicePicPrefix() + "/1.png")
                .into(holder.myContent);

        // The listener captures the position at bind time, so a click reports whatever element
        // sits at that index when it happens.
        holder.itemView.setOnClickListener(new DeviceAdapter$1(adapter, position));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
