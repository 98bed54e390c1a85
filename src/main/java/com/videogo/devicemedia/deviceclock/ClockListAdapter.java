/*
 * Backs a list of device alarm clocks. getView passes a closure to
 * YsUserActionInterceptor.hookOnListViewItem, and that closure calls buildView to inflate or reuse
 * a row. buildView fills in the time, repeat days and on/off look, then attaches three per-row
 * listeners: $1 for delete, $2 for edit and $3 for the toggle. Those listeners reach back through
 * the static getContext and getListener to the UpdateDeviceClockListener given to setListener,
 * which performs the actual change. The list is held by reference, so the owner's changes show
 * after the adapter is told the data changed.
 */
package com.videogo.devicemedia.deviceclock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videogo.devicemedia.R;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.widget.SwipeMenuLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ClockListAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0 and getItem returns null.
     */
    public List<ClockInfo> mClockInfos;
    public Context context;
    /**
     * Null until setListener is called; every row click handler checks for null before calling it.
     */
    public UpdateDeviceClockListener listener;

    /**
     * 更新闹钟的回调函数
     *
     */
    public interface UpdateDeviceClockListener {
        /**
         * 打开或关闭闹钟开关
         *
         * @param clockInfo
         */
        void setDeviceClockEnable(ClockInfo clockInfo);

        /**
         * 删除闹钟
         *
         * @param clockInfo
         */
        void deleteDeviceClock(ClockInfo clockInfo);

        /**
         * 跳转更新闹钟界面
         * @param clockInfo
         */
        void startActivityToUpdate(ClockInfo clockInfo);
    }


    static {
        initJoinPoints();
    }

    /**
     * Created once per class load; each getView call combines it with this adapter and that call's
     * arguments into a new JoinPoint.
     */
    public static JoinPoint.StaticPart viewJoinPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("ClockListAdapter.java", ClockListAdapter.class);
        viewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicemedia.deviceclock.ClockListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 67);
    }

    public ClockListAdapter(Context context, List<ClockInfo> clockInfos) {
        mClockInfos = clockInfos;
        this.context=context;
    }

    /**
     * Static accessors used by the row listener classes to reach this adapter's context and
     * current listener.
     */
    public static Context getContext(ClockListAdapter adapter) {
        return adapter.context;
    }

    public static UpdateDeviceClockListener getListener(ClockListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        if (mClockInfos != null) {
            return mClockInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mClockInfos != null) {
            // There is no bounds check, so a position outside the list throws just as List.get
            // does.
            return mClockInfos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            return (View) YsUserActionInterceptor
                    .aspectOf()
                    .hookOnListViewItem(
                            new ClockListAdapter$AjcClosure1(
                                    new Object[]{this,
                                            Conversions.intObject(position),
                                            convertView,
                                            parent,
                                            Factory.makeJP(viewJoinPoint,
                                                    this,
                                                    this,
                                                    new Object[]{Conversions.intObject(position),
                                                            convertView,
                                                            parent})})
                                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the hook or from buildView are rethrown unchanged, including checked
            // ones.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the holder pattern: a new row is inflated and its child views are cached in the row's
     * tag. A recycled row reads that tag back, so every convertView passed in must carry a
     * ViewHold. The method returns null when getItem yields null, for example when the list is
     * null.
     */
    public static final View buildView(ClockListAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint JoinPoint) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = View.inflate(adapter.context, R.layout.items_clock, null);
            viewHold = adapter.new ViewHold();
            viewHold.clockRow = (RelativeLayout) convertView.findViewById(R.id.rl_clock);
            viewHold.deleteButton = (Button) convertView.findViewById(R.id.clock_delete);
            viewHold.timeText = (TextView) convertView.findViewById(R.id.tv_clock_time);
            viewHold.repeatDayText = (TextView) convertView.findViewById(R.id.tv_clock_repeatday);
            viewHold.openButton = (Button) convertView.findViewById(R.id.iv_clock_open);
            viewHold.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.clock_swipe);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        ClockInfo clockInfo = (ClockInfo) adapter.getItem(position);

        if (clockInfo != null) {
            // A recycled row may still have its swipe menu open from the item it showed before, so
            // the menu is closed before rebinding.
            viewHold.swipeMenu.quickClose();
            viewHold.timeText.setText(clockInfo.getTime());
            viewHold.repeatDayText.setText(DeviceClockUtils.getInstence(adapter.context)
                    .getPeriodStr(clockInfo.getPeriod()));
            // Only enable == 1 counts as on. Any other value, such as 0, shows grey time text,
            // leaves the switch unselected and disables row clicks.
            if (clockInfo.getEnable() == 1) {
                viewHold.openButton.setSelected(true);
                viewHold.timeText.setTextColor(Color.BLACK);
                viewHold.clockRow.setClickable(true);
            } else {
                viewHold.openButton.setSelected(false);
                viewHold.timeText.setTextColor(Color.GRAY);
                viewHold.clockRow.setClickable(false);
            }
            // Fresh listeners are bound on every call and replace those of the row's previous
            // item, so clicks always act on the clock now shown.
            viewHold.deleteButton.setOnClickListener(new ClockListAdapter$1(adapter, clockInfo));
            viewHold.clockRow.setOnClickListener(new ClockListAdapter$2(adapter, clockInfo));
            // On Android, setOnClickListener makes a view clickable, so clickability is set again
            // after the listener is attached. This keeps rows of disabled clocks unclickable.
            viewHold.clockRow.setClickable(clockInfo.getEnable() == 1);
            viewHold.openButton.setOnClickListener(new ClockListAdapter$3(adapter, clockInfo));
            return convertView;
        }
        return null;
    }

    /**
     * Caches one row's child views in its tag. It is an inner, non-static class, so buildView
     * creates it through adapter.new ViewHold().
     */
    public class ViewHold {
        public SwipeMenuLayout swipeMenu;
        public RelativeLayout clockRow;
        public Button deleteButton;
        public TextView timeText;
        public TextView repeatDayText;
        public Button openButton;

        private ViewHold() {}
    }

    /**
     * The listener can be replaced at any time; row handlers read it when clicked, not when the
     * row is bound.
     */
    public void setListener(UpdateDeviceClockListener listener) {
        this.listener = listener;
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
