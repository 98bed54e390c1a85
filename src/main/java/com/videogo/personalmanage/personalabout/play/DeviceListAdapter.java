/*
 * Supplies the rows of the device-choice ListView and reads devices from the owning activity's
 * list on every call. getView goes through the user-action interceptor: it packs itself, the boxed
 * position, both views and a join point into a DeviceListItemViewClosure, and the advice runs the
 * closure, which calls _aroundBody0 to build the row. Each row is a new TextView showing the
 * device name, with its own DeviceItemClickListener for that position.
 */
package com.videogo.personalmanage.personalabout.play;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DeviceListAdapter extends BaseAdapter {

    public static JoinPoint.StaticPart getViewJoinPoint = null;

    /**
     * Owning activity. Its deviceInfoList must be set before this adapter is attached, because
     * getCount reads it.
     */
    public final PlaySettingDeviceActivity activity;

    static {
        ajc$preClinit();
    }

    public DeviceListAdapter(PlaySettingDeviceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlaySettingDeviceActivity.java", DeviceListAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView",
                        "com.videogo.personalmanage.personalabout.play.PlaySettingDeviceActivity$1",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                46);
    }

    @Override
    public int getCount() {
        return PlaySettingDeviceActivity.getDeviceInfoList(activity).size();
    }

    /**
     * No item object or stable id is exposed; rows and clicks look devices up by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            JoinPoint point = Factory.makeJP(getViewJoinPoint, this, this,
                    new Object[]{Conversions.intObject(i), view, viewGroup});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in DeviceListItemViewClosure.run. The int is boxed
            // so it fits the Object array.
            Object[] args = {this, Conversions.intObject(i), view, viewGroup, point};
            return (View) interceptor.hookOnListViewItem(new DeviceListItemViewClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // getView body, run through the interceptor's around advice
    public static final View _aroundBody0(DeviceListAdapter adapter, int i, View view, ViewGroup viewGroup, JoinPoint point) {
        // convertView is never reused. Every call builds a new TextView, so each bound row also
        // gets a new click listener holding its own position.
        TextView textView = new TextView(adapter.activity);
        textView.setTextSize(20);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(50, 100, 20, 100);
        textView.setText(PlaySettingDeviceActivity.getDeviceInfoList(adapter.activity).get(i).getName());
        textView.setOnClickListener(new DeviceItemClickListener(adapter, i));

        return textView;
    }

    /**
     * Rethrows any throwable as-is, so checked exceptions from the advice are not wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
