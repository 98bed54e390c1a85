/*
 * List adapter for do-not-disturb entries: each row shows member names, time plans with weekdays,
 * an on/off switch and a swipe-out delete button. getView and onClick first wrap their arguments
 * in an AspectJ join point and closure and pass them to YsUserActionInterceptor. GetViewClosure
 * and OnClickClosure then call getViewImpl and onClickImpl, which hold the real logic. getViewImpl
 * stores each row's HomeNotRemindInfo and the switch state as view tags, and onClickImpl reads
 * them back to call the registered OnClickListener. The list passed to the constructor is kept as
 * the same object, and a null list reads as empty.
 */
package com.videogo.doorlock.homenotremind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.widget.SwipeMenuLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 免打扰列表Adapter
 */
public class HomeNotRemindAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Static join-point descriptions for getView and onClick; the static block fills them before
     * any adapter exists, and every call reuses them.
     */
    public static JoinPoint.StaticPart GET_VIEW_STATIC_PART;
    public static JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    public Context context;
    public List<HomeNotRemindInfo> mHomeNotRemindInfos;
    /**
     * Receives row, delete and switch clicks; it is null until setOnClickListener is called, and
     * while it is null clicks are dropped.
     */
    public OnClickListener listener;

    static {
        initStaticParts();
    }

    public HomeNotRemindAdapter(Context context, List<HomeNotRemindInfo> mHomeNotRemindInfos) {
        this.context = context;
        this.mHomeNotRemindInfos = mHomeNotRemindInfos;
    }

    /**
     * 创建getView和onClick的切点信息，供行为日志拦截器使用
     */
    public static void initStaticParts() {
        // Each method is described by signature strings (modifier, name, declaring type, parameter
        // types, parameter names, exceptions, return type); the trailing numbers are passed
        // through as they stand.
        Factory factory = new Factory("HomeNotRemindAdapter.java", HomeNotRemindAdapter.class);
        GET_VIEW_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.doorlock.homenotremind.HomeNotRemindAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                58);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.HomeNotRemindAdapter",
                        "android.view.View", "v", "", "void"), 131);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mHomeNotRemindInfos == null ? 0 : mHomeNotRemindInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; an index outside the list still throws from
        // List.get.
        return mHomeNotRemindInfos == null ? null : mHomeNotRemindInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 交给拦截器处理，实际逻辑在getViewImpl中
        try {
            JoinPoint joinPoint = Factory.makeJP(GET_VIEW_STATIC_PART, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order matters: GetViewClosure reads the adapter, position, convertView, parent and
            // join point from indices 0 to 4.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The interceptor's return value is cast to View, which is the value getViewImpl
            // returns when the closure runs.
            return (View) interceptor.hookOnListViewItem(new GetViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, is rethrown as it is, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    public static final View getViewImpl(HomeNotRemindAdapter adapter, int position, View convertView,
                                         ViewGroup parent, JoinPoint joinPoint) {
        // A view is inflated only when the list has none to recycle; the holder and the three
        // click listeners are attached once here and stay with the view when it is reused.
        if (convertView == null) {
            convertView = View.inflate(adapter.context, R.layout.adapter_homenotremind, null);
            ViewHolder viewHolder = adapter.new ViewHolder(convertView);
            viewHolder.remindSwitch.setOnClickListener(adapter);
            viewHolder.delete.setOnClickListener(adapter);
            viewHolder.mHomeNotRemindInfo.setOnClickListener(adapter);
            convertView.setTag(viewHolder);
        }
        // For a recycled view, the holder comes from the tag set when that view was inflated.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        HomeNotRemindInfo homeNotRemindInfo = (HomeNotRemindInfo) adapter.getItem(position);
        if (null != homeNotRemindInfo) {
            // quickClose is called because a recycled row may still carry the swipe-menu state of
            // another item.
            viewHolder.mSwipeMenuLayout.quickClose();
            List<HomeNotRemindInfo.UserIndexInfo> infos = homeNotRemindInfo.getUserIndexInfos();
            // The text is cleared first so that, when infos is null, a recycled row does not show
            // the previous item's names.
            viewHolder.name.setText("");
            if (null != infos) {
                StringBuilder nameBuilder = new StringBuilder();
                for (HomeNotRemindInfo.UserIndexInfo info : infos) {
                    // Empty names are skipped; for example, names A, empty, B give A、B, because
                    // the trailing separator is cut below.
                    if (!TextUtils.isEmpty(info.getName())) {
                        nameBuilder.append(info.getName()).append("、");
                    }
                }
                String users = nameBuilder.toString();
                if (users.endsWith("、")) {
                    users = users.substring(0, users.length() - 1);
                }
                viewHolder.name.setText(users);
            }

            List<HomeNotRemindInfo.TimePlan> timePlans = homeNotRemindInfo.getTimePlans();
            viewHolder.time.setText("");
            if (null != timePlans) {
                StringBuilder timeBuilder = new StringBuilder();
                for (HomeNotRemindInfo.TimePlan timePlan : timePlans) {
                    // Only plans with both times count: 08:00-12:00 and 14:00-18:00 become
                    // 08:00-12:00、14:00-18:00, followed by a space and the weekday text. With a
                    // null plan list the time text stays empty and no weekday text is shown.
                    if (!TextUtils.isEmpty(timePlan.getBeginTime()) && !TextUtils.isEmpty(timePlan.getEndTime())) {
                        timeBuilder.append(timePlan.getBeginTime()).append("-").append(timePlan.getEndTime()).append("、");
                    }
                }
                String time = timeBuilder.toString();
                if (time.endsWith("、")) {
                    time = time.substring(0, time.length() - 1);
                }
                time = time + " " + adapter.getWeekDaysText(homeNotRemindInfo.getWeekDays());
                viewHolder.time.setText(time);
            }
            // The switch is selected exactly when enable is 1.
            viewHolder.remindSwitch.setSelected(homeNotRemindInfo.getEnable() == 1);
            viewHolder.remindSwitch.setTag(R.id.tag_key_home_not_remind, homeNotRemindInfo);//点击免打扰后用来传值
            // The selected state is saved as a Boolean tag when the row is bound; onClickImpl
            // reads it as the state before the click.
            viewHolder.remindSwitch.setTag(R.id.tag_key_home_not_remind_switch, viewHolder.remindSwitch.isSelected());//点击免打扰后用来传值开或者关
            viewHolder.delete.setTag(R.id.tag_key_home_not_remind, homeNotRemindInfo);//点击免打扰后用来传值
            viewHolder.mHomeNotRemindInfo.setTag(R.id.tag_key_home_not_remind, homeNotRemindInfo);//点击免打扰后用来传值
            // Dividers: line is hidden on the last row, line1 shows only on the first row and
            // line2 only on the last. A single row (position 0, count 1) shows line1 and line2 but
            // not line.
            viewHolder.line.setVisibility(position == adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
            viewHolder.line1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewHolder.line2.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    /**
     * 将星期字符串转成对应的显示文字
     *
     * @param weekDay 星期字符串
     */
    public final String getWeekDaysText(String weekDay) {
        // Exact matches with the one_to_seven, one_to_five and six_and_seven resources map to the
        // everyday, workday and weekend texts; any other non-empty value is checked day by day
        // below.
        if (context.getString(R.string.one_to_seven).equals(weekDay)) {
            return context.getString(R.string.everyday);
        } else if (context.getString(R.string.one_to_five).equals(weekDay)) {
            return context.getString(R.string.workday);
        } else if (context.getString(R.string.six_and_seven).equals(weekDay)) {
            return context.getString(R.string.weekend);
        } else if (!TextUtils.isEmpty(weekDay)) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each check uses contains, so the order of days in weekDay doesn't matter, and the
            // output always runs from Monday to Sunday.
            if (weekDay.contains(context.getString(R.string.one))) {
                stringBuilder.append("、").append(context.getString(R.string.monday));
            }
            if (weekDay.contains(context.getString(R.string.two))) {
                stringBuilder.append("、").append(context.getString(R.string.tuesday));
            }
            if (weekDay.contains(context.getString(R.string.three))) {
                stringBuilder.append("、").append(context.getString(R.string.wednesday));
            }
            if (weekDay.contains(context.getString(R.string.four))) {
                stringBuilder.append("、").append(context.getString(R.string.thursday));
            }
            if (weekDay.contains(context.getString(R.string.five))) {
                stringBuilder.append("、").append(context.getString(R.string.friday));
            }
            if (weekDay.contains(context.getString(R.string.six))) {
                stringBuilder.append("、").append(context.getString(R.string.saturday));
            }
            if (weekDay.contains(context.getString(R.string.seven))) {
                stringBuilder.append("、").append(context.getString(R.string.sunday));
            }
            String week = stringBuilder.toString();
            // Every day is prefixed with the separator, so the first one is stripped: a value
            // containing the one and three strings gives the monday and wednesday texts joined by
            // 、.
            if (week.startsWith("、")) {
                week = week.substring(1);
            }
            return week;
        }
        // A null or empty weekDay gives an empty string.
        return "";
    }

    @Override
    public void onClick(View v) {
        // 交给拦截器处理，实际逻辑在onClickImpl中
        try {
            // Same wrapping as in getView: OnClickClosure expects the adapter, view and join point
            // at indices 0 to 2.
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickImpl(HomeNotRemindAdapter adapter, View v, JoinPoint joinPoint) {
        // The item tag is read before the id check, so it is null for any view that getViewImpl
        // never tagged.
        HomeNotRemindInfo info = (HomeNotRemindInfo) v.getTag(R.id.tag_key_home_not_remind);
        int id = v.getId();
        // A click on the row body opens the item, delete removes it and the switch toggles it;
        // other ids are ignored.
        if (id == R.id.homenotremindinfo) {
            OnClickListener listener = adapter.listener;
            if (null != listener) {
                listener.onItemClick(info);
            }
        } else if (id == R.id.delete) {
            OnClickListener listener = adapter.listener;
            if (null != listener) {
                listener.onDeleteClick(info);
            }
        } else if (id == R.id.remindswitch) {
            // The unboxing relies on getViewImpl having set this tag; isSwitch is the state shown
            // before this click.
            boolean isSwitch = (boolean) v.getTag(R.id.tag_key_home_not_remind_switch);
            OnClickListener listener = adapter.listener;
            if (null != listener) {
                listener.onSwitchClick(isSwitch, info);
            }
        }
    }

    /**
     * 设置条目、删除和开关的点击回调
     *
     * @param listener The callback that will be invoked.
     */
    public void setOnClickListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.listener = listener;
    }

    /**
     * 不声明地重新抛出拦截器抛出的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast lets checked throwables escape without a throws clause; the method
        // never returns, and its RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }

    /**
     * Implemented by the screen that hosts the list; each callback gets the row's
     * HomeNotRemindInfo, read from the view tag.
     */
    public interface OnClickListener {

        /**
         * 删除回调
         *
         * @param info 见 {@link HomeNotRemindInfo}
         */
        void onDeleteClick(HomeNotRemindInfo info);

        /**
         * 开关点击回调
         *
         * @param isSwitch true为开,false为关
         * @param info     见{@link HomeNotRemindInfo}
         */
        void onSwitchClick(boolean isSwitch, HomeNotRemindInfo info);

        /**
         * Item点击回调
         *
         * @param info 见{@link HomeNotRemindInfo}
         */
        void onItemClick(HomeNotRemindInfo info);
    }

    /**
     * 内部类ViewHolder
     */
    public class ViewHolder {
        @BindView(R2.id.swipemenu_layout) public SwipeMenuLayout mSwipeMenuLayout;//菜单布局
        @BindView(R2.id.homenotremindinfo) public ConstraintLayout mHomeNotRemindInfo;//内容布局
        @BindView(R2.id.name) public TextView name;//成员名字
        @BindView(R2.id.time) public TextView time;//时间
        @BindView(R2.id.remindswitch) public Button remindSwitch;//开关
        @BindView(R2.id.line) public View line;
        @BindView(R2.id.line1) public View line1;
        @BindView(R2.id.line2) public View line2;
        @BindView(R2.id.delete) public Button delete;//菜单里的删除按钮

        /**
         * The fields are filled through HomeNotRemindAdapter$ViewHolder_ViewBinding, which throws
         * if a required view is missing from itemView.
         */
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
