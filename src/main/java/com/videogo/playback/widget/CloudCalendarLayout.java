/*
 * Shows the last 30 days as a horizontal pull-to-refresh strip ending at today. The day matching
 * currentDate is highlighted, days found in mVideoDayList get a dot, and an optional ad text line
 * can be shown. Each click and each item bind builds an AspectJ join point and a closure and hands
 * the closure to YsUserActionInterceptor; the closure's run calls the matching static handler,
 * which talks to OnVideoCalendarSelectedDateListener. The layout can also slide by its top margin,
 * between minus its height and 0, with steps posted to animationHandler.
 */
package com.videogo.playback.widget;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.cvlist.ui.OnVideoCalendarSelectedDateListener;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.stat.HikStat;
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

public class CloudCalendarLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Static description of this class's onClick(View), set once by the static block and paired
     * with each click in onClick.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    @BindView(R.id.calendar_btn)
    public ImageView mCalendarBtn;
    @BindView(R.id.calendar_recycler_view)
    public PullToReshHorizontalRecycleView mCalendarRecyclerView;
    @BindView(R.id.cloud_adview_info)
    public TextView cloudAdViewInfoTv;


    /**
     * Only read by animationHandler; once the context is unreachable, scroll messages are dropped.
     */
    public WeakReference<Context> mWeakReference;
    //日历的监听事件
    public OnVideoCalendarSelectedDateListener listener;
    //日历的RecycleAdapter
    public CalendarRecyclerAdapter adapter;
    //当前日期
    public Date currentDate;
    //日历数据集合
    public List<ItemVideoDay> mVideoDayList;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CloudCalendarLayout.java", CloudCalendarLayout.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CloudCalendarLayout",
                        "android.view.View", "v", "", "void"), 301);
    }

    public CloudCalendarLayout(Context context) {
        this(context, null);
    }

    public CloudCalendarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudCalendarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated root is built unattached and then added as this LinearLayout's only child.
        // ButterKnife.bind must follow it so that calendar_btn, the recycler view and the ad text
        // view are found inside; every later line uses those fields.
        super.addView((ViewGroup) LayoutInflater.from(context).inflate(R.layout.cloud_calendar_layout, this, false));
        ButterKnife.bind(this);
        mWeakReference = new WeakReference<Context>(context);

        mCalendarRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // The adapter's anchor date is now and today sits at the last position, 29 of 0..29, so
        // items run from oldest on the left to today on the right; scrolling to that position
        // shows today first.
        adapter = new CalendarRecyclerAdapter(context,new Date(),CalendarRecyclerAdapter.CALENDAR_DAYS - 1);
        mCalendarRecyclerView.getRefreshableView().setAdapter(adapter);
        mCalendarRecyclerView.getRefreshableView().scrollToPosition(CalendarRecyclerAdapter.CALENDAR_DAYS - 1);

        mCalendarRecyclerView.getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Five pixels on each side of every item, so neighbouring dates end up ten pixels
                // apart.
                outRect.set(5,5,5,5);
            }
        });

        mCalendarRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerLoadingView, PullToRefreshBase.Orientation orientation) {
                // A pull from the start gets the sideways PullToRefreshLefter header; footers get
                // PullToRefreshFooter, although footer refresh is switched off below.
                if (headerLoadingView) {
                    return new PullToRefreshLefter(context);
                } else {
                    return new PullToRefreshFooter(context);

                }
            }
        });

        mCalendarRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        mCalendarRecyclerView.setFooterRefreshEnabled(false);
        mCalendarRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isFooter) {
                // The refresh indicator is closed at once, before the listener runs, so the
                // listener never has to end it.
                mCalendarRecyclerView.onRefreshComplete();
                if(listener!=null){
                    listener.onVideoCalendarRefreshListener(refreshView,isFooter);
                }
            }
        });

        // The selected date starts as now; onBindHolder compares each item's day against this
        // value.
        currentDate = new Date();
    }

    @OnClick({R.id.calendar_btn,R.id.cloud_adview_info})
    @Override
    public void onClick(View v) {
        // 点击逻辑交由用户行为拦截器执行
        try {
            // The join point pairs the static onClick description with this layout and the clicked
            // view. The closure packs the same three values, and its run is what reaches
            // handleOnClick.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new CloudCalendarLayout$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable unchanged, checked ones included, without onClick
            // having to declare them; it never returns normally, so this throw is never reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the layout passed in. In both branches nothing
     * further happens when no listener is set.
     */
    public static final void handleOnClick(CloudCalendarLayout layout, View v, JoinPoint joinPoint) {
        if(v.getId()==R.id.calendar_btn){
            if(layout.listener!=null){
                // The calendar button reuses the refresh callback with isFooter set to true,
                // unlike a pull from start, which passes its own flag.
                layout.listener.onVideoCalendarRefreshListener(layout.mCalendarRecyclerView,true);
            }
        }else if(v.getId()==R.id.cloud_adview_info){
            // The ad text tap records a statistics event before the listener is told.
            HikStat.onEvent(13154);
            if(layout.listener!=null){
                layout.listener.onCloudAdViewClickListener();
            }
        }
    }

    /**
     * Built with the looper of the thread that constructs this view, so steps sent from the timer
     * or ShowAnimation threads are handled there and may change layout params. Message 35 carries
     * a pixel step in arg1 for onTouchScrollVertical; when the margin reaches either end, the
     * timer animation is cancelled.
     */
    public Handler animationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops handling once the context is no longer reachable.
            if(mWeakReference.get() == null){
                return;
            }

            if(msg.what == 35){
                if(!onTouchScrollVertical(msg.arg1)){
                    cancelAnimation();
                }
            }
        }
    };

    public Timer animationTimer;
    public TimerTask animationTask;

    /**
     * Stops the timer and drops every pending message, so no step touches the layout after
     * teardown; a null token removes all of them.
     */
    public void onDestory(){
        cancelAnimation();
        animationHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Answers whether a vertical drag can still move the calendar. It returns false when moving up
     * with the layout already fully hidden (top margin equal to minus its height) or moving down
     * with it fully shown (margin 0), and true otherwise.
     */
    public boolean onInterceptTouchScrollVertical(boolean isUp){
        boolean isScrollVertical = true;
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        int topMargin = layoutParams.topMargin;

        int calendarHeight = getHeight();
        if(isUp) {
            if (topMargin == -calendarHeight) {
                isScrollVertical = false;
            }
        }else{
            if(topMargin==0){
                isScrollVertical = false;
            }
        }

        return isScrollVertical;
    }

    /**
     * Shifts the top margin by distance, clamps it to the range from minus the height to 0, and
     * returns false once an end is reached. Example: height 200, margin -50, distance -180 gives
     * -230, clamped to -200, so false; distance 20 gives -30 and true.
     */
    public boolean onTouchScrollVertical(float distance){
        boolean isScrollVertical = true;
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        int topMargin = (int) (layoutParams.topMargin + distance);
        int calendarHeight = getHeight();
        if(topMargin<-calendarHeight){
            topMargin = -calendarHeight;
        }else if(topMargin>0){
            topMargin = 0;
        }
        layoutParams.topMargin = topMargin;
        // Setting the params again is what makes the new margin take effect in layout.
        setLayoutParams(layoutParams);

        LogUtil.debugLog("CloudVideoCalendarActivity","distance:"+distance+",topMargin:"+topMargin+",mCalendarHeight:"+calendarHeight);
        if(Math.abs(topMargin)==calendarHeight|| topMargin ==0){
            isScrollVertical = false;
        }

        return isScrollVertical;
    }

    /**
     * Slides a hidden calendar back down. After one second, a step of -topMargin/16 is posted
     * every 10 ms, using the margin read now, so it arrives in about 16 steps. Example: margin
     * -160 gives steps of 10; after 16 ticks the margin is 0, onTouchScrollVertical returns false,
     * and the handler cancels the timer. Nothing happens when the margin is already 0.
     */
    public void showCalendarLayout() {
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        int topMargin = layoutParams.topMargin;
        if(topMargin<0) {
            // Any running animation is stopped first, so two timers never post steps at once.
            cancelAnimation();
            animationTimer = new Timer();
            animationTask = new TimerTask() {
                @Override
                public void run() {
                    int distance = topMargin/16;
                    // 至少移动一个像素，避免动画永不结束
                    if (distance == 0) {
                        // For a margin between -15 and -1, integer division gives 0; forcing -1
                        // makes each step one pixel.
                        distance = -1;
                    }
                    Message message = animationHandler.obtainMessage();
                    message.what = 35;
                    message.arg1 = -distance;
                    animationHandler.sendMessage(message);
                }
            };
            // The task runs on the Timer's own thread, after a 1000 ms delay and then every 10 ms,
            // which is why steps go through the handler instead of touching the view.
            animationTimer.schedule(animationTask, 1000, 10);
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are cleared and
     * showCalendarLayout creates new ones.
     */
    public void cancelAnimation() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;
        }
    }


    /**
     * Thread-driven alternative to the timer. It splits distance into duration/10 + 1 equal steps
     * sent 10 ms apart through the given handler, then sends one more step. Example: distance 220
     * and duration 100 give times 10 and steps of 20, so 12 messages with arg1 -20.
     */
    public class ShowAnimation extends Thread {
        public int distance;
        public int duration;
        public Handler animationHandler;

        public ShowAnimation(int distance,int duration,Handler animationHandler){
            this.distance = distance;
            this.duration = duration;
            this.animationHandler = animationHandler;
        }

        @Override
        public void run() {
            int times = duration / 10;
            // Integer division drops the remainder; for example, 225 over 11 steps is still 20 per
            // step.
            int distanceDetax = distance / (times + 1);
            for(int i =1; i <= times+1; i++){
                Message message = animationHandler.obtainMessage();
                message.what = 35;
                message.arg1 = -distanceDetax;
                animationHandler.sendMessage(message);
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Message message = animationHandler.obtainMessage();
            message.what = 35;
            message.arg1 = -distanceDetax;
            animationHandler.sendMessage(message);
        }
    }

    /**
     * 监听事件实现接口
     * @param l OnVideoCalendarSelectedDateListener
     */
    public void setOnVideoCalendarSelectedDateListener(OnVideoCalendarSelectedDateListener l){
        this.listener = l;
    }

    /**
     * Returns the selected Date object itself, not a formatted string.
     */
    public Date getCurrentDateString(){

        return currentDate;
    }

    /**
     * 更新日历时间
     *
     * @param currentDate
     */
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
        // Maps a date to its adapter position: today is 29 and each day back moves one left, so a
        // date 3 days ago gives 26. Future dates and dates more than 29 days back fall outside
        // 0..29 and leave the scroll alone, but the list is still rebound so the highlight follows
        // currentDate.
        int moveIndex = (CalendarRecyclerAdapter.CALENDAR_DAYS - 1) - daysFromToday(this.currentDate);
        LogUtil.d("CloudCalendarLayout", "position:" + moveIndex);
        if(moveIndex >= 0 && moveIndex < CalendarRecyclerAdapter.CALENDAR_DAYS){
            mCalendarRecyclerView.getRefreshableView().scrollToPosition(moveIndex);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinding every item makes updateDateStatus redraw the dots; a null or empty list hides them
     * all.
     */
    public void setVideoDayList(List<ItemVideoDay> dayList){
        this.mVideoDayList = dayList;
        adapter.notifyDataSetChanged();
    }

    public void setCloudAdViewInfo(SpannableString spannableInfo) {
        // TextUtils.isEmpty also treats null as empty; empty text hides the view instead of
        // leaving a blank line.
        if (spannableInfo != null  && !TextUtils.isEmpty(spannableInfo)) {
            cloudAdViewInfoTv.setText(spannableInfo);
            cloudAdViewInfoTv.setVisibility(VISIBLE);
        }else {
            cloudAdViewInfoTv.setVisibility(GONE);
        }
    }

    public void setCloudAdViewInfo(String spannableInfo) {
        // Same show-or-hide rule as the SpannableString overload, for plain text.
        if (!TextUtils.isEmpty(spannableInfo)) {
            cloudAdViewInfoTv.setText(spannableInfo);
            cloudAdViewInfoTv.setVisibility(VISIBLE);
        } else {
            cloudAdViewInfoTv.setVisibility(GONE);
        }
    }

    /**
     * The cast to the type parameter is unchecked, so the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * 日历RecycleAdapter
     *
     */
    public class CalendarRecyclerAdapter extends RecyclerView.Adapter<CalendarRecyclerAdapter.MainHolder>{
        /**
         * Number of days shown; positions run 0..29 with today last, and getItemCount returns the
         * same 30.
         */
        public final static int CALENDAR_DAYS = 30;
        public static JoinPoint.StaticPart bindStaticPart;
        public Date date;
        public Context context;
        public int itemHeight, itemWidth;
        public int todayPosition;//今天的点位，用于显示"今天"字样

        static {
            initJoinPoints();
        }

        public CalendarRecyclerAdapter(Context context, Date date,int todayPosition) {
            this.context = context;
            this.date = date;
            this.todayPosition = todayPosition;
            // Item size is fixed at 45 by 60 dp and applied to every holder in the MainHolder
            // constructor.
            this.itemHeight = Utils.dp2px(this.context, 60);
            this.itemWidth = Utils.dp2px(this.context, 45);
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("CloudCalendarLayout.java", CalendarRecyclerAdapter.class);
            // Describes onBindViewHolder(holder, position), so each bind is wrapped in a join
            // point the same way clicks are.
            bindStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onBindViewHolder",
                            "com.videogo.playback.widget.CloudCalendarLayout$CalendarRecyclerAdapter",
                            "com.videogo.playback.widget.CloudCalendarLayout$CalendarRecyclerAdapter$MainHolder:int",
                            "holder:position", "", "void"), 392);
        }

        @NonNull
        @Override
        public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MainHolder(LayoutInflater.from(context).inflate(R.layout.cloud_calendar_adapter,parent,false),itemWidth,itemHeight);
        }

        @Override
        public void onBindViewHolder(@NonNull MainHolder holder, final int position) {
            // 绑定逻辑交由用户行为拦截器执行
            try {
                // The position is boxed with Conversions.intObject for the join point and the
                // state array; the closure unboxes it before calling onBindHolder.
                JoinPoint joinPoint = Factory.makeJP(bindStaticPart, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = new Object[]{this, holder, Conversions.intObject(position), joinPoint};
                interceptor.hookOnRecyclerViewItem(new CloudCalendarLayout$CalendarRecyclerAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void onBindHolder(CalendarRecyclerAdapter adapter, MainHolder holder, int position, JoinPoint joinPoint) {
            // Every item is derived from the adapter's fixed anchor date, not from currentDate.
            Date itemDate = adapter.getDateAtPosition(adapter.date, position);
            String showDate = EZDateFormat.format("MM/dd", itemDate);
            String datestamp = EZDateFormat.format("yyyy-MM-dd", itemDate);
            String currentstamp = EZDateFormat.format("yyyy-MM-dd", adapter.getOuterLayout().currentDate);
            // Comparing yyyy-MM-dd strings ignores the time of day, so any time on the selected
            // day highlights this item.
            boolean selected = datestamp.equals(currentstamp);
            holder.mDateText.setSelected(selected);
            // Only the today position shows the today text; every other item shows month/day.
            if (position == adapter.todayPosition) {
                holder.mDateText.setText(adapter.context.getText(R.string.today));
            } else {
                holder.mDateText.setText(showDate);
            }
            adapter.getOuterLayout().updateDateStatus(holder.mDateStatus, datestamp);
            // A new listener holding this item's date replaces the old one on each bind, so a
            // recycled view never reports a previous date.
            holder.mDateText.setOnClickListener(adapter.getOuterLayout().new OnSelectedDateClickListener(itemDate));
        }

        @Override
        public int getItemCount() {
            return 30;
        }

        /**
         * Subtracts 29 - position days by setting DAY_OF_MONTH, possibly below 1, which Calendar's
         * default lenient mode rolls into earlier months. Example: anchor on day 5 of a month and
         * position 0 subtract 29, giving day -24, which lands 29 days earlier in the previous
         * month. The time of day is kept from the anchor.
         */
        public final Date getDateAtPosition(Date date, int position) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int daysToSubtract = (CALENDAR_DAYS - position - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day - daysToSubtract);
            return new Date(calendar.getTimeInMillis());
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        /**
         * Lets the static onBindHolder reach the enclosing layout's currentDate and
         * updateDateStatus.
         */
        private CloudCalendarLayout getOuterLayout() {
            return CloudCalendarLayout.this;
        }

        public class MainHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.date_text)
            public TextView mDateText;
            @BindView(R.id.date_status)
            public ImageView mDateStatus;

            /**
             * Width and height come from the adapter; the item's layout params exist because it
             * was inflated against the parent.
             */
            public MainHolder(View itemView, int itemWidth, int itemHeight) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                itemView.getLayoutParams().width = itemWidth;
                itemView.getLayoutParams().height = itemHeight;
            }
        }
    }

    public class OnSelectedDateClickListener implements View.OnClickListener{
        public static JoinPoint.StaticPart clickStaticPart;
        /**
         * The day this listener reports, fixed when the item is bound.
         */
        public Date date;

        static {
            initJoinPoints();
        }

        public OnSelectedDateClickListener(Date date){
            this.date = date;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("CloudCalendarLayout.java", OnSelectedDateClickListener.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.playback.widget.CloudCalendarLayout$OnSelectedDateClickListener", "android.view.View",
                            "v", "", "void"), 325);
        }

        @Override
        public void onClick(View v) {
            // 点击逻辑交由用户行为拦截器执行
            try {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = new Object[]{this, v, joinPoint};
                interceptor.hookOnClick(new CloudCalendarLayout$OnSelectedDateClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Without a listener the tap is ignored entirely, selection included. With one, the
         * calendar scrolls and rebinds first, so currentDate is already updated when the listener
         * is told.
         */
        public static final void handleOnClick(OnSelectedDateClickListener clickListener, View v, JoinPoint joinPoint) {
            if(clickListener.getOuterLayout().listener !=null){
                clickListener.getOuterLayout().setCurrentDate(clickListener.date);
                clickListener.getOuterLayout().listener.onVideoCalendarSelectedDateListener(clickListener.date);
            }
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        private CloudCalendarLayout getOuterLayout() {
            return CloudCalendarLayout.this;
        }
    }

    /**
     * 更新日历的数字之下的小标题显示状态
     *
     */
    public final void updateDateStatus(ImageView dateStatusIv, String datestamp) {
        // Hidden first because holders are reused, and a dot left from a previous date must not
        // remain.
        dateStatusIv.setVisibility(GONE);
        if(mVideoDayList ==null || mVideoDayList.isEmpty()){
            return;
        }
        for(ItemVideoDay itemDay:mVideoDayList){
            LogUtil.d("CloudCalendarLayout","dateStringByYear:"+datestamp+",itemDay:"+itemDay.getDay());
            // Days are matched as yyyy-MM-dd strings; the first match decides and the loop stops.
            if(itemDay.getDay().equals(datestamp)){
                dateStatusIv.setVisibility(VISIBLE);
                // A cloud storage value of 1 shows cloud_storage_dot; any other value shows
                // cloud_space_dot.
                if(itemDay.getCloudStorage()== 1){
                    dateStatusIv.setImageResource(R.drawable.cloud_storage_dot);
                }else{
                    dateStatusIv.setImageResource(R.drawable.cloud_space_dot);
                }
                break;
            }
        }

    }

    /**
     * Counts whole days from date to today using day-of-year numbers. It adds the length of each
     * year from the date's year up to the year before today's, so the difference spans year ends.
     * Example: today is day 2 and the date is day 364 of a 365-day previous year, giving 2 + 365 -
     * 364 = 3.
     */
    public final int daysFromToday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int todayYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        int dateda = calendar.get(Calendar.DAY_OF_YEAR);
        // 跨年时补上日期所在年份的天数
        while (calendar.get(Calendar.YEAR) < todayYear) {
            // getActualMaximum gives 365 or 366 for the year the calendar is in, read before it
            // moves forward a year.
            today += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendar.add(Calendar.YEAR, 1);
        }
        return today - dateda;
    }
}
