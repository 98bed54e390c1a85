/*
 * RecyclerView adapter that shows one row per LAN device configuration result, filling name,
 * result and description text views. onBindViewHolder does not fill the row itself. It builds a
 * join point and hands a closure holding the adapter, the holder and the boxed position to
 * YsUserActionInterceptor's hookOnRecyclerViewItem, and the text is set in bindItem when that
 * closure runs. The row count is the size of the list given to the constructor, which the adapter
 * keeps by reference.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.reactnative.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RnLanDeviceConfigAdapter extends RecyclerView.Adapter <RnLanDeviceConfigAdapter.ViewHolder>{
    public static JoinPoint.StaticPart staticPart = null;
    public Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list show up only after the usual
     * notify calls.
     */
    public List<LanDeviceConfigResult> resultList;

    static {
        ajc$preClinit();
    }

    /**
     * Plain holder for one row's three strings, which are shown exactly as given.
     */
    public static class LanDeviceConfigResult {
        public String name;
        public String result;
        public String desc;
        public LanDeviceConfigResult(String name, String result, String desc) {
            this.name = name;
            this.result = result;
            this.desc = desc;
        }
    }

    public RnLanDeviceConfigAdapter(Context context, List<LanDeviceConfigResult> lanDeviceConfigItemList) {
        this.resultList = lanDeviceConfigItemList;
        this.context = context;
    }

    // 创建（内部类）ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, result, desc;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            result = itemView.findViewById(R.id.result);
            desc = itemView.findViewById(R.id.desc);
        }
    }

    public static final void bindItem(RnLanDeviceConfigAdapter adapter, ViewHolder holder, int position, JoinPoint joinPoint) {
        // position indexes resultList directly, so it must be below getItemCount.
        LanDeviceConfigResult result = adapter.resultList.get(position);
        holder.name.setText(result.name);
        holder.result.setText(result.result);
        holder.desc.setText(result.desc);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RnLanDeviceConfigAdapter.java", RnLanDeviceConfigAdapter.class);
        // Describes onBindViewHolder(holder, position) for the join points built in
        // onBindViewHolder.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.reactnative.view.RnLanDeviceConfigAdapter", "com.videogo.reactnative.view.RnLanDeviceConfigAdapter$ViewHolder:int", "holder:position", "", "void"), 35);
    }

    // 创建ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rn_lan_device_config_item, parent, false);
        return new ViewHolder(itemView);
    }

    // 绑定ViewHolder，经 YsUserActionInterceptor 拦截后再执行
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, holder, Conversions.intObject(position));
            // The position is boxed with Conversions.intObject because the closure state is an
            // Object array; BindItemClosure.run unboxes it at index 2.
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new RnLanDeviceConfigAdapter$BindItemClosure(new Object[]{this, holder, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the caught throwable unchanged, checked ones included; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
    
}
