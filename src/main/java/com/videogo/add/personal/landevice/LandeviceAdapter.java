/*
 * List adapter for LAN devices, one row per LanDeviceInfo, showing the serial number as the name
 * and the IPv4 address plus port as the second line. getView passes its work to
 * YsUserActionInterceptor.hookOnListViewItem through LandeviceAdapter$AjcClosure1. That closure
 * calls getViewBody, which inflates or reuses the row and attaches a LandeviceAdapter$1 click
 * listener. The listener reads the list and the OnItemClickListener through the static accessors,
 * so setData and setOnItemClickListener also affect rows already shown.
 */
package com.videogo.add.personal.landevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.add.R;
import com.videogo.device.LanDeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LandeviceAdapter extends BaseAdapter {
    public static JoinPoint.StaticPart getViewStaticPart = null;
    /**
     * May be replaced by setData. getCount treats null as empty, but getItem and getViewBody index
     * the list directly.
     */
    public List<LanDeviceInfo> mLanDeviceInfoList;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;

    public LandeviceAdapter(@NonNull Context context, @NonNull List<LanDeviceInfo> list) {
        mLanDeviceInfoList = list;
        inflater = LayoutInflater.from(context);
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        JoinPoint.StaticPart makeSJP;
        Factory factory = new Factory("LandeviceAdapter.java", LandeviceAdapter.class);
        makeSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.add.personal.landevice.LandeviceAdapter", "int:android.view.View:android.view.ViewGroup", "position:view:viewGroup", "", "android.view.View"), 81);
        getViewStaticPart = makeSJP;
    }

    /**
     * Static accessors the row click listener uses to read the current list and listener at click
     * time.
     */
    public static List getDeviceList(LandeviceAdapter adapter) {
        return adapter.mLanDeviceInfoList;
    }

    public static OnItemClickListener getItemClickListener(LandeviceAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Only swaps the reference. No change notification is sent here, so the list view redraws only
     * when something else asks it to.
     */
    public void setData(List<LanDeviceInfo> list) {
        mLanDeviceInfoList = list;
    }

    @Override
    public int getCount() {
        return mLanDeviceInfoList == null ? 0 : mLanDeviceInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mLanDeviceInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so an id follows the position rather than the device
        // when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{
                    Conversions.intObject(i),
                    view,
                    viewGroup});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(i), view, viewGroup, joinPoint};
            // The row view is whatever the interceptor returns after running the closure. The
            // state order matches the indices LandeviceAdapter$AjcClosure1 reads.
            return (View) interceptor.hookOnListViewItem(new LandeviceAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(LanDeviceInfo lanDeviceInfo);
    }

    public class ItemViewHolder {

        @BindView(R.id.cover)
        public ImageView cover;
        @BindView(R.id.device_name)
        public TextView  deviceName;
        @BindView(R.id.ip_info)
        public TextView  ipInfo;

        /**
         * Kept so that getViewBody can attach the click listener to the whole row.
         */
        public View itemView = null;

        public ItemViewHolder(View view) {
            itemView = view;
            ButterKnife.bind(this, itemView);
        }
    }

    // Body of getView, run by the interceptor through LandeviceAdapter$AjcClosure1
    public static final View getViewBody(LandeviceAdapter landeviceAdapter, int i, View view, ViewGroup viewGroup, JoinPoint joinPoint) {
        ItemViewHolder itemViewHolder;
        // A null convert view means a new row: it is inflated without being attached to the
        // parent, and its holder is stored in the tag. A recycled row reuses the holder from its
        // tag.
        if (view == null) {
            view = landeviceAdapter.inflater.inflate(R.layout.lan_device_adapter_item, viewGroup, false);
            itemViewHolder = landeviceAdapter.new ItemViewHolder(view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }

        LanDeviceInfo lanDeviceInfo = landeviceAdapter.mLanDeviceInfoList.get(i);
        // 名称就赋设备序列号
        itemViewHolder.deviceName.setText(lanDeviceInfo.getSzSerialNO());
        itemViewHolder.ipInfo.setText(lanDeviceInfo.getSzIPv4Address() + ":" + lanDeviceInfo.getDwPort());

        // A new listener is set on every bind and replaces the old one, so a recycled row reports
        // its current position.
        itemViewHolder.itemView.setOnClickListener(new LandeviceAdapter$1(landeviceAdapter, i));
        return view;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
