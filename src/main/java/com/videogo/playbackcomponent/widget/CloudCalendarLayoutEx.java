/*
 * Shows a horizontal strip of the last 30 days that highlights the selected day and puts a status
 * dot on days found in the video-day list, and slides the whole strip in and out by changing its
 * top margin. Clicks on a day, the calendar button or the info text go to YsUserActionInterceptor
 * as closures, which call back into the static aroundBody methods where the real handling sits. A
 * day click updates currentDate and notifies the OnVideoCalendarSelectedDateListener, while a pull
 * from the start edge and the calendar button both forward a refresh request. Margin animation
 * runs on a Timer thread that posts MSG_ANIMATION messages to uiHandler, which moves the margin on
 * the main thread until a limit is reached.
 */
package com.videogo.playbackcomponent.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.back.R;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playback.cvlist.ui.OnVideoCalendarSelectedDateListener;
import com.videogo.playback.widget.PullToReshHorizontalRecycleView;
import com.videogo.playback.widget.PullToRefreshLefter;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.Utils;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudCalendarLayoutEx extends LinearLayout implements View.OnClickListener  {
    /**
     * Applies each MSG_ANIMATION step on the main thread, with arg1 as the pixel change added to
     * the top margin; once onTouchScrollVertical reports the strip fully shown or hidden, the
     * timer is cancelled so no more steps arrive.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Steps are dropped once the context has been collected.
            if (mWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ANIMATION:
                    boolean flag = CloudCalendarLayoutEx.this.onTouchScrollVertical(msg.arg1);
                    if (!flag) {
                        CloudCalendarLayoutEx.this.cancelAnimation();
                    }
                    break;
            }
        }
    };

    /**
     * Filled in by ButterKnife.bind in the constructor from the inflated layout, so these views
     * are null before that call.
     */
    @BindView(2131427578)
    ImageView mCalendarBtn;
    @BindView(2131427739)
    PullToReshHorizontalRecycleView mCalendarRecyclerView;
    @BindView(2131427626)
    TextView cloudAdViewInfoTv;
    @BindView(2131427793)
    View divider;

    /**
     * Created by showCalendarLayout on each start and cleared by cancelAnimation.
     */
    private Timer timer;
    private TimerTask timerTask;

    private OnVideoCalendarSelectedDateListener dateListener;
    private WeakReference<Context> mWeakReference;
    private CalendarRecyclerAdapter adapter;
    /**
     * The selected day; bound cells compare it as yyyy-MM-dd text, so its time of day does not
     * matter.
     */
    private Date currentDate;
    /**
     * Days that get a status dot; when this is null or empty, no dot is shown.
     */
    private List<ItemVideoDay> mVideoDayList;


    public CloudCalendarLayoutEx(Context context) {
        this(context, null);
    }

    public CloudCalendarLayoutEx(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudCalendarLayoutEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without attaching and then added, so the inflated root becomes a
        // child before ButterKnife looks up the bound views in it.
        super.addView(
                (ViewGroup) LayoutInflater.from(context).inflate(R.layout.playback_cloud_calendar_layout, this, false));
        ButterKnife.bind(this);
        mWeakReference = new WeakReference<>(context);

        mCalendarRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter's start date is now and its today index is 29, the last position, so the
        // strip ends on today and the next line scrolls there.
        adapter = new CalendarRecyclerAdapter(context, new Date(), CalendarRecyclerAdapter.CALENDAR_DAYS - 1);
        mCalendarRecyclerView.getRefreshableView().setAdapter(adapter);
        mCalendarRecyclerView.getRefreshableView().scrollToPosition(CalendarRecyclerAdapter.CALENDAR_DAYS - 1);
        // 刷新view设置
        mCalendarRecyclerView.getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(5, 5, 5, 5);
            }
        });
        // The header loading view is a PullToRefreshLefter and the footer one is a
        // PullToRefreshFooter.
        mCalendarRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshLefter(context);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });

        // Only a pull from the start edge, where the oldest day sits, triggers a refresh.
        mCalendarRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        mCalendarRecyclerView.setFooterRefreshEnabled(false);
        mCalendarRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isHeader) {
                // The pull indicator is closed at once, before the listener is told, so any
                // loading the listener does is not waited for.
                mCalendarRecyclerView.onRefreshComplete();
                if (dateListener != null) {
                    dateListener.onVideoCalendarRefreshListener(refreshView, isHeader);
                }
            }
        });
        // Today stays selected until setCurrentDate is called.
        currentDate = new Date();
    }

    public void setCurrentDate(Date date) {
        currentDate = date;
        // The position is 29 minus the day offset: a date 3 days back gives 26 and today gives 29.
        // A future day gives more than 29 and a day over 29 days back gives a negative value, and
        // neither of these scrolls.
        int offset = CalendarRecyclerAdapter.CALENDAR_DAYS - 1 - getDayOffset(currentDate);// 时间差，计算选择时间在列表中的位置
        LogUtil.d("CloudCalendarLayoutEx", "position:" + offset);
        if (offset >= 0 && offset < CalendarRecyclerAdapter.CALENDAR_DAYS) {
            mCalendarRecyclerView.getRefreshableView().scrollToPosition(offset);
        }
        // Rebinds every cell so the highlight moves even when no scroll happened.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the selected Date object itself, not a string.
     */
    public Date getCurrentDateString() {
        return currentDate;
    }

    public void setVideoDayList(List<ItemVideoDay> videoDay) {
        mVideoDayList = videoDay;
        // The rebind runs updateDateStatus for each bound cell against the new list.
        adapter.notifyDataSetChanged();
    }

    /**
     * 将某一天的数据取出，更新该天的状态背景
     *
     * @param imageView
     * @param dateString "yyyy-MM-dd"
     */
    private void updateDateStatus(ImageView imageView, String dateString) {
        // Hidden first so a recycled cell does not keep the dot of the day it showed before.
        imageView.setVisibility(View.GONE);
        if (mVideoDayList == null || mVideoDayList.isEmpty()) {
            return;
        }
        for (ItemVideoDay itemDay : mVideoDayList) {
            LogUtil.d("CloudCalendarLayoutEx", "dateStringByYear:" + dateString + ",itemDay:" + itemDay.getDay());
            // Matches the item's day against yyyy-MM-dd text; the first match wins and later
            // duplicates are ignored.
            if (itemDay.getDay().equals(dateString)) {
                imageView.setVisibility(View.VISIBLE);
                // A cloudStorage value of 1 picks cloud_storage_dot, and any other value picks
                // cloud_space_dot.
                if (itemDay.getCloudStorage() == 1) {
                    imageView.setImageResource(R.drawable.cloud_storage_dot);
                } else {
                    imageView.setImageResource(R.drawable.cloud_space_dot);
                }
                return;
            }
        }
    }

    /**
     * Stops the timer and drops queued animation messages so the margin is not changed after the
     * owner is destroyed.
     */
    public void onDestory() {
        cancelAnimation();
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reports whether the strip can still move in the given direction. It returns false when
     * scrolling up with the strip already hidden (top margin equals minus its height) or scrolling
     * down with it fully shown (margin 0), and true otherwise.
     */
    public boolean onInterceptTouchScrollVertical(boolean isScrollUp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        int mCalendarHeight = getHeight();
        int y = params.topMargin;
        if (isScrollUp) {
            if (y == -mCalendarHeight) {//日历已经隐藏
                return false;
            }
        } else {//手指向下滚动
            if (y == 0) {//日历完全显示时
                return false;
            }
        }
        return true;
    }

    /**
     * Adds y to the top margin and clamps the result between minus the view height and 0. With
     * height 200 and margin -50, a y of -80 gives -130 and returns true; a y of -200 gives -250,
     * clamped to -200, and returns false because the strip is at a limit.
     */
    public boolean onTouchScrollVertical(float y) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        int newMarginTop = (int) (params.topMargin + y);
        int mCalendarHeight = getHeight();
        if (newMarginTop < -mCalendarHeight) {
            newMarginTop = -mCalendarHeight;
        } else if (newMarginTop > 0) {
            newMarginTop = 0;
        }
        params.topMargin = newMarginTop;
        setLayoutParams(params);
        LogUtil.debugLog("CloudVideoCalendarActivity", "distance:" + y + ",topMargin:" + newMarginTop + ",mCalendarHeight:" + mCalendarHeight);

        boolean flag = (Math.abs(newMarginTop) == mCalendarHeight || newMarginTop == 0) ? false : true;//日历隐藏或者显示
        return flag;
    }

    /**
     * Hands the click to YsUserActionInterceptor.hookOnClick as a closure with a join point made
     * from onClickJoinPoint; the work itself is in onCalendarClick_aroundBody0, which runs when
     * the closure is run.
     */
    @OnClick({2131427578, 2131427626})
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new CloudCalendarLayoutEx$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor, checked ones included, is rethrown unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * Thread that posts steps 10ms apart, with count equal to duration/10 and each step equal to
     * minus distance/(count+1) pixels. There are count+1 steps in the loop and one more after it.
     * With distance 200 and duration 90, count is 9, so 10 steps of -20 go out in the loop and one
     * more follows.
     */
    public class ShowAnimation extends Thread {

        private int distance;
        private int duration;
        private Handler handler;

        public ShowAnimation(int distance, int duration, Handler handler) {
            this.distance = distance;
            this.duration = duration;
            this.handler = handler;
        }

        @Override
        public void run() {
            int rate = 10;//10ms每次
            int count = duration / rate;
            int everyLength = distance / (count + 1);
            for (int i = 1; i <= count + 1; i++) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_ANIMATION;
                msg.arg1 = -everyLength;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(rate);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Message msg = handler.obtainMessage();
            msg.what = MSG_ANIMATION;
            msg.arg1 = -everyLength;
            handler.sendMessage(msg);
        }
    }

    /**
     * Starts only when the strip is at least partly hidden. After 1s it posts a fixed step every
     * 10ms, computed once from the starting margin as -marginTop/16 and never below 1px. A margin
     * of -320 moves 20px per step; a margin of -10 gives 10/16 = 0, so the step becomes 1px.
     * uiHandler cancels the timer once the margin reaches 0.
     */
    public void showCalendarLayout() {
        int marginTop = ((LinearLayout.LayoutParams) getLayoutParams()).topMargin;
        if (marginTop < 0) {
            // Any earlier timer is stopped first so only one timer adds steps at a time.
            cancelAnimation();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    int everyLength = Math.min(marginTop / 16, -1);
                    Message msg = uiHandler.obtainMessage();
                    msg.what = MSG_ANIMATION;
                    msg.arg1 = -everyLength;
                    uiHandler.sendMessage(msg);
                }
            };
            timer.schedule(timerTask, 1000, 10);
        }
    }

    /**
     * Does nothing when no timer runs; the fields are nulled, so a second call is a no-op.
     */
    public void cancelAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void setOnVideoCalendarSelectedDateListener(OnVideoCalendarSelectedDateListener listener) {
        dateListener = listener;
    }

    /**
     * Null or empty info hides the text and shows the divider; otherwise the text is shown and the
     * divider hidden, so exactly one of the two is visible.
     */
    public void setCloudAdViewInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            cloudAdViewInfoTv.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            cloudAdViewInfoTv.setText(info);
            cloudAdViewInfoTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as the String overload, for styled text.
     */
    public void setCloudAdViewInfo(SpannableString spanString) {
        if (spanString == null || TextUtils.isEmpty(spanString)) {
            cloudAdViewInfoTv.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            cloudAdViewInfoTv.setText(spanString);
            cloudAdViewInfoTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Counts whole days from date up to today by day of year, adding the length of each year in
     * between. A date 3 days ago gives 3, and a future day gives a negative value.
     */
    private int getDayOffset(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currDay = calendar.get(Calendar.DAY_OF_YEAR);
        int currYear = calendar.get(Calendar.YEAR);

        calendar.setTime(date);
        int target = calendar.get(Calendar.DAY_OF_YEAR);
        int targetYear = calendar.get(Calendar.YEAR);
        int offset = currDay - target;
        // Each past year between the two dates adds its length to the day-of-year difference. With
        // today on day 2 and the target on day 365 of a 365-day previous year, the offset is 2 -
        // 365 + 365 = 2.
        for (int y = targetYear; y < currYear; y++) {
            // The calendar is cleared before the year is set so getActualMaximum reports that
            // year's own length, 365 or 366, without the other fields left over from setTime.
            calendar.clear();
            calendar.set(Calendar.YEAR, y);
            offset += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // A target in a later year subtracts the length of each year in between, which makes the
        // offset negative.
        for (int y = currYear; y < targetYear; y++) {
            calendar.clear();
            calendar.set(Calendar.YEAR, y);
            offset -= calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return offset;
    }

    /**
     * Listener created for each bound cell, holding that cell's date; its click also goes through
     * the interceptor as a closure.
     */
    public class OnSelectedDateClickListener implements View.OnClickListener {
        Date date;
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            ajc$preClinit();
        }

        public OnSelectedDateClickListener(Date data) {
            date = data;
        }
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, joinPoint};
                interceptor.hookOnClick(new CloudCalendarLayoutEx$OnSelectedDateClickListener$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        /**
         * Does nothing without a date listener; otherwise it first selects the date (scrolling and
         * rebinding) and then tells the listener.
         */
        public static final void onDateClicked_aroundBody0(OnSelectedDateClickListener listener, View view, JoinPoint joinPoint) {
            if (listener.outer().dateListener != null) {
                listener.outer().setCurrentDate(listener.date);
                listener.outer().dateListener.onVideoCalendarSelectedDateListener(listener.date);
            }
        }

        /**
         * Builds, in the static block, the static join-point descriptor that each click's join
         * point is made from.
         */
        public static void ajc$preClinit() {
            Factory factory = new Factory("CloudCalendarLayoutEx.java", CloudCalendarLayoutEx.OnSelectedDateClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CloudCalendarLayoutEx$OnSelectedDateClickListener", "android.view.View", "v", "", "void"), 331);
        }

        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private CloudCalendarLayoutEx outer() {
            return CloudCalendarLayoutEx.this;
        }
    }

    /**
     * Thirty cells: position 29 is startDate, and each lower position is one day earlier.
     */
    public class CalendarRecyclerAdapter extends RecyclerView.Adapter<CalendarRecyclerAdapter.MainHolder> {
        public static final int CALENDAR_DAYS = 30;
        Context context;
        Date startDate;
        int todayIndex;
        private int itemWidth;
        private int itemHeight;

        public CalendarRecyclerAdapter(Context context, Date startD, int index) {
            this.context = context;
            startDate = startD;
            todayIndex = index;
            itemWidth = Utils.dp2px(this.context, 60);
            itemHeight = Utils.dp2px(this.context, 45);
        }

        /**
         * Passes binding to hookOnRecyclerViewItem with the position boxed into the state array;
         * onBindItem_aroundBody0 does the binding when the closure runs.
         */
        @Override
        public void onBindViewHolder(@NonNull MainHolder holder, int position) {
            try {
                JoinPoint joinPoint = Factory.makeJP(bindJoinPoint, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, holder, Conversions.intObject(position), joinPoint};
                interceptor.hookOnRecyclerViewItem(new CloudCalendarLayoutEx$CalendarRecyclerAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        /**
         * Sets the cell text to MM/dd, or the today string at todayIndex, and highlights the cell
         * when its yyyy-MM-dd equals the layout's currentDate. It then refreshes the status dot
         * and attaches a new click listener for the cell's date.
         */
        public static final void onBindItem_aroundBody0(CalendarRecyclerAdapter adapter, MainHolder holder, int position, JoinPoint joinPoint) {
            Date date = adapter.getDateAt(adapter.startDate, position);
            String dateString = EZDateFormat.format("MM/dd", date);
            String dateStringByYear = EZDateFormat.format("yyyy-MM-dd", date);
            String currentDate = EZDateFormat.format("yyyy-MM-dd", adapter.outer().currentDate);
            holder.mDateText.setSelected(dateStringByYear.equals(currentDate));
            holder.mDateText.setTextColor(ContextCompat.getColor(adapter.context, dateStringByYear.equals(currentDate) ? R.color.playback_white : R.color.playback_333333));
            // The today label is chosen by position, not by date, so it always sits at todayIndex.
            holder.mDateText.setText(position == adapter.todayIndex ? adapter.context.getText(R.string.today) : dateString);
            adapter.outer().updateDateStatus(holder.mDateStatus, dateStringByYear);
            holder.mDateText.setOnClickListener(adapter.outer().new OnSelectedDateClickListener(date));
        }

        private static JoinPoint.StaticPart bindJoinPoint;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("CloudCalendarLayoutEx.java", CalendarRecyclerAdapter.class);
            bindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playbackcomponent.widget.CloudCalendarLayoutEx$CalendarRecyclerAdapter", "com.videogo.playbackcomponent.widget.CloudCalendarLayoutEx$CalendarRecyclerAdapter$MainHolder:int", "holder:position", "", "void"), 398);
        }

        @NonNull
        @Override
        public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell gets a fixed size from the dp values converted once in the constructor.
            return new MainHolder(LayoutInflater.from(context).inflate(R.layout.playback_cloud_calendar_adapter, parent, false), itemHeight, itemWidth);
        }

        /**
         * Returns date moved back CALENDAR_DAYS - 1 - currentPos days, so position 29 gives date
         * itself and position 0 gives 29 days earlier. A DATE below 1, such as day 3 minus 5
         * giving -2, rolls back into the previous month because Calendar is lenient by default.
         */
        private Date getDateAt(Date date, int currentPos) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - (CALENDAR_DAYS - currentPos - 1));
            return new Date(calendar.getTimeInMillis());
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 30, whatever the video-day list holds.
            return CALENDAR_DAYS;
        }

        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private CloudCalendarLayoutEx outer() {
            return CloudCalendarLayoutEx.this;
        }

        /**
         * Holder for one cell; its constructor binds the two views and then sets the item view's
         * layout width and height from its arguments.
         */
        public class MainHolder extends RecyclerView.ViewHolder {
            @BindView(2131427741)
            TextView mDateText;
            @BindView(2131427740)
            ImageView mDateStatus;

            public MainHolder(View itemView, int width, int height) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.getLayoutParams().width = width;
                itemView.getLayoutParams().height = height;
            }
        }
    }

    /**
     * Message code for one margin step, posted by the timer and by ShowAnimation and handled by
     * uiHandler.
     */
    private static final int MSG_ANIMATION = 35;

    static {
        ajc$preClinit();
    }

    /**
     * The static block above assigns this before the declaration is reached; because the
     * declaration has no initializer, that value is kept, and adding an initializer would
     * overwrite it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Holds the real click handling. The calendar button asks the listener for a header refresh
     * and passes the recycler view; the info text forwards to onCloudAdViewClickListener. Other
     * ids, or a missing listener, do nothing.
     */
    public static final void onCalendarClick_aroundBody0(CloudCalendarLayoutEx cloudCalendarLayoutEx, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.calendar_btn) {
            if (cloudCalendarLayoutEx.dateListener != null) {
                cloudCalendarLayoutEx.dateListener.onVideoCalendarRefreshListener(cloudCalendarLayoutEx.mCalendarRecyclerView, true);
            }
        } else if (id == R.id.cloud_adview_info) {
            if (cloudCalendarLayoutEx.dateListener != null) {
                cloudCalendarLayoutEx.dateListener.onCloudAdViewClickListener();
            }
        }
    }
    /**
     * Builds the onClick join-point descriptor once, when the class loads.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudCalendarLayoutEx.java", CloudCalendarLayoutEx.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CloudCalendarLayoutEx", "android.view.View", "v", "", "void"), 308);
    }

    /**
     * Rethrows any Throwable unchanged: the unchecked cast to T lets checked exceptions through
     * without a throws clause, and the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
