/*
 * Supplies the rows of a list of temporary door lock passwords. Each row shows a user name, a
 * validity window or an expired label, and an optional count, with a swipe-out delete button.
 * getView and onClick do not do the work themselves: each packs its arguments into an AspectJ
 * closure and hands it to YsUserActionInterceptor, and the closure's run calls populateItemView or
 * handleItemClick. Filled rows carry their info object as a view tag, so a click on a row or its
 * delete button reaches the registered OnClickListerner with that object.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.doorlock.R;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.SwipeMenuLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Built once by initJoinPoints from the static initializer and reused for every join point
     * that getView and onClick create at call time.
     */
    public static JoinPoint.StaticPart getViewStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * May stay null; handleItemClick then ignores clicks.
     */
    public OnClickListerner listener;
    public Context context;
    /**
     * Held as passed in and may be null, which getCount treats as an empty list.
     */
    public List<DoorLockTempPwdInfo> mDoorLockTempPwdInfos;

    public interface OnClickListerner {
        void onDeleteClick(DoorLockTempPwdInfo doorLockTempPwdInfo);

        void onTempPwdItemClick(DoorLockTempPwdInfo doorLockTempPwdInfo);
    }

    /**
     * Caches the children of one inflated row and is stored as that row's tag, so recycled rows
     * skip the lookups.
     */
    public class ViewHolder {
        @BindView(2131427678)
        public Button delete;
        @BindView(2131428026)
        public View line;
        @BindView(2131428194)
        public TextView num;
        @BindView(2131428482)
        public SwipeMenuLayout swipeMenuLayout;
        @BindView(2131428550)
        public RelativeLayout tempPwd;
        @BindView(2131428599)
        public TextView time;
        @BindView(2131428693)
        public TextView username;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static {
        initJoinPoints();
    }

    // Static join point descriptions used by the user action interceptor
    public static void initJoinPoints() {
        Factory factory = new Factory("DoorLockTempPwdAdapter.java", DoorLockTempPwdAdapter.class);
        getViewStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getView", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 59);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdAdapter", "android.view.View", "v", "", "void"), 121);
    }

    public DoorLockTempPwdAdapter(Context context, List<DoorLockTempPwdInfo> doorLockTempPwdInfos) {
        this.context = context;
        this.mDoorLockTempPwdInfos = doorLockTempPwdInfos;
    }

    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return this.mDoorLockTempPwdInfos == null ? 0 : this.mDoorLockTempPwdInfos.size();
    }

    public Object getItem(int position) {
        // Returns null for a null list; otherwise an out-of-range position throws from List.get.
        return this.mDoorLockTempPwdInfos == null ? null : this.mDoorLockTempPwdInfos.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Boxes the arguments in the order DoorLockTempPwdAdapter$AjcClosure1 unpacks them;
            // the interceptor's result is cast back to the row view.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new DoorLockTempPwdAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow lets a checked Throwable escape although getView declares none; the
            // throw keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    public static final View populateItemView(DoorLockTempPwdAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        // Only a fresh row is inflated, gets a holder and has the adapter attached as its click
        // listener; recycled rows keep all three from their first inflation.
        if (convertView == null) {
            convertView = View.inflate(adapter.context, R.layout.adapter_doorlocktemppwd, null);
            ViewHolder holder = adapter.new ViewHolder(convertView);
            holder.delete.setOnClickListener(adapter);
            holder.tempPwd.setOnClickListener(adapter);
            convertView.setTag(holder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        DoorLockTempPwdInfo doorLockTempPwdInfo = (DoorLockTempPwdInfo) adapter.getItem(position);
        if (doorLockTempPwdInfo != null) {
            // Closes any swipe menu left open on a recycled row before refilling it.
            viewHolder.swipeMenuLayout.quickClose();
            viewHolder.username.setText(doorLockTempPwdInfo.getUserName());
            // Begin and end are epoch milliseconds held as strings. An end earlier than now marks
            // the password expired, and a non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            if (Long.parseLong(doorLockTempPwdInfo.getEnd()) < System.currentTimeMillis()) {
                viewHolder.time.setText(R.string.expired);
                viewHolder.time.setTextColor(adapter.context.getResources().getColor(R.color.c12));
                viewHolder.num.setVisibility(View.GONE);
            } else {
                viewHolder.num.setVisibility(View.VISIBLE);
                // The count line's visibility depends on getNum being positive, while the number
                // placed in the surplus string comes from getUserCount.
                if (doorLockTempPwdInfo.getNum() > 0) {
                    viewHolder.num.setVisibility(View.VISIBLE);
                    viewHolder.num.setText(adapter.context.getString(R.string.surplus, new Object[]{Integer.valueOf(doorLockTempPwdInfo.getUserCount())}));
                } else {
                    viewHolder.num.setVisibility(View.GONE);
                }
                viewHolder.time.setTextColor(adapter.context.getResources().getColor(R.color.c5));
                // If begin and end fall on the same calendar date, the end shows only hours and
                // minutes. For example, a 09:00–18:00 window on one day reads as the date with
                // 09:00, then -18:00, while a two-day window repeats the date part for the end.
                if (DateTimeUtil.isSameDate(DateTimeUtil.timestampCalendar(Long.parseLong(doorLockTempPwdInfo.getBegin())), DateTimeUtil.timestampCalendar(Long.parseLong(doorLockTempPwdInfo.getEnd())))) {
                    String begin = DateTimeUtil.formatDateToStringChina(new Date(Long.parseLong(doorLockTempPwdInfo.getBegin())), "MM\u6708dd\u65e5 HH:mm");
                    viewHolder.time.setText(begin + "-" + DateTimeUtil.formatDateToStringChina(new Date(Long.parseLong(doorLockTempPwdInfo.getEnd())), "HH:mm"));
                } else {
                    String begin2 = DateTimeUtil.formatDateToStringChina(new Date(Long.parseLong(doorLockTempPwdInfo.getBegin())), "MM\u6708dd\u65e5 HH:mm");
                    viewHolder.time.setText(begin2 + "-" + DateTimeUtil.formatDateToStringChina(new Date(Long.parseLong(doorLockTempPwdInfo.getEnd())), "MM\u6708dd\u65e5 HH:mm"));
                }
            }
            // Both clickable views carry the info object under the same tag key, which
            // handleItemClick reads back.
            viewHolder.tempPwd.setTag(R.id.tag_key_doorlock_temppwd, doorLockTempPwdInfo);
            viewHolder.delete.setTag(R.id.tag_key_doorlock_temppwd, doorLockTempPwdInfo);
            // Hides the divider under the last row only; with three items, position 2 gets no
            // line.
            if (adapter.mDoorLockTempPwdInfos.size() - 1 == position) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    public void setListener(OnClickListerner listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        try {
            // Same pattern as getView: the closure holds the adapter, the clicked view and the
            // join point for handleItemClick.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockTempPwdAdapter$AjcClosure3(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleItemClick(DoorLockTempPwdAdapter adapter, View view, JoinPoint joinPoint) {
        // The tag is null if the row's item was null when the row was filled, and the listener
        // then receives null.
        DoorLockTempPwdInfo doorLockTempPwdInfo = (DoorLockTempPwdInfo) view.getTag(R.id.tag_key_doorlock_temppwd);
        int id = view.getId();
        // Only the row body and the delete button are dispatched; clicks with any other id are
        // ignored.
        if (id == R.id.temp_pwd) {
            if (adapter.listener != null) {
                adapter.listener.onTempPwdItemClick(doorLockTempPwdInfo);
            }
        } else if (id == R.id.delete) {
            if (adapter.listener != null) {
                adapter.listener.onDeleteClick(doorLockTempPwdInfo);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at runtime the original throwable is rethrown unchanged,
        // whether checked or not.
        throw (T) thrown;
    }
}
