/*
 * A month-paged date picker that marks days having recordings. A ViewPager with an effectively
 * endless page count maps each page position to a year and 0-based month relative to today. Each
 * page builds its own MonthAdapter, a 7-column grid that pads the month with trailing days of the
 * previous month and leading days of the next so that every row is a full Sunday-to-Saturday week.
 * Selection lives in the view's selectedYear/Month/Day fields, shared by all pages, and
 * mSelectedAdapter plus selectedPosition locate the cell to redraw when the selection moves. Data
 * changes and selection jumps call notifyDataSetChanged, which rebuilds the visible pages.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.videogo.back.R;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.stat.HikStat;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CloudCalenderView extends FrameLayout {
    // The pager is centred on the current month at Integer.MAX_VALUE / 2
    public int currentPage = Integer.MAX_VALUE / 2;
    public ViewPager monthPager;
    public TextView yearMonthView;
    public Context context;
    public DateSelectListener dateSelectListener;
    public ImageView prevButton;
    public ImageView nextButton;
    public ImageView closeButton;

    public WrapContentViewPager.WrapChildPagerAdapter pagerAdapter;
    /**
     * Keyed by ItemVideoDay.getDay(). Lookups always build the key with formatDayKey, so only
     * entries whose getDay() equals that "yyyy-MM-dd" form are ever found.
     */
    public final Map<String, ItemVideoDay> mVideoDayMap = new HashMap<>();
    public int todayYear;
    /**
     * 0-based like Calendar.MONTH (0 = January). The selected month and every month passed to the
     * listener use the same convention.
     */
    public int todayMonth;
    public int todayDay;
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    /**
     * Index into the item list of the adapter held by mSelectedAdapter. It is only meaningful
     * together with that adapter.
     */
    public int selectedPosition;
    /**
     * A weak reference, so the adapter of a page the ViewPager has removed can be collected. The
     * click handler then skips the redraw of the old cell, because that page is rebuilt anyway.
     */
    public WeakReference<MonthAdapter> mSelectedAdapter;
    /**
     * Read only by the day-cell click handler. The setClickable override stores it here and does
     * not forward it to the FrameLayout.
     */
    public boolean clickable = true;


    public CloudCalenderView(@NonNull Context context) {
        this(context, null);
    }

    public CloudCalenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudCalenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.playback_cloud_layout_calender_view, this, true);
        monthPager = findViewById(R.id.vp_month);
        yearMonthView = findViewById(R.id.tv_selected_year_and_month);
        prevButton = findViewById(R.id.iv_pre_page);
        nextButton = findViewById(R.id.iv_next_page);
        closeButton = findViewById(R.id.iv_close);
        // Today is parsed from a formatted string. The month is reduced by one so that today's
        // fields match Calendar's 0-based months. The selection starts on today.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String[] split = dateFormat.format(new Date(System.currentTimeMillis())).split("-");
        selectedYear = todayYear = Integer.parseInt(split[0]);
        selectedMonth = todayMonth = Integer.parseInt(split[1]) - 1;
        selectedDay = todayDay = Integer.parseInt(split[2]);
        initListeners();
    }

    public final void initListeners() {
        //上一页
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager. The title text and onMonthChange are updated by the
                // page-change listener below.
                monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
                HikStat.onEvent(13264);
            }
        });
        //下一页
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
                HikStat.onEvent(13265);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateSelectListener != null) {
                    dateSelectListener.onDismiss();
                }
            }
        });
        // getCount is Integer.MAX_VALUE, so users can page far in both directions from the centre.
        // Returning POSITION_NONE from getItemPosition makes every notifyDataSetChanged destroy
        // and re-instantiate the live pages, so new video-day data and selection changes are
        // redrawn.
        pagerAdapter = new WrapContentViewPager.WrapChildPagerAdapter() {
            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return o == view;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.playback_cloud_item_calender_month, container, false);
                // The page position alone determines the month shown. Pages hold no other state,
                // so re-instantiating a page reproduces it.
                int[] calendar = getYeahAndMonth(position);
                initMonthRv(view, calendar[0], calendar[1]);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
                container.removeView((View) obj);
            }

        };
        monthPager.setAdapter(pagerAdapter);

        // Keeps one page on each side alive, so at most three MonthAdapters exist at a time.
        monthPager.setOffscreenPageLimit(1);//预加载数量
        monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                int[] calendar = getYeahAndMonth(position);
                StringBuilder sb = new StringBuilder();
                sb.append(calendar[0]).append("-");
                // Zero-pads the 1-based month for display. For example, month index 8 is shown as
                // "09", while index 9 is shown as "10".
                if (calendar[1] < 9) {
                    sb.append(0);
                }
                sb.append(calendar[1] + 1);
                yearMonthView.setText(sb.toString());

                if (dateSelectListener != null) {
                    dateSelectListener.onMonthChange(calendar[0], calendar[1]);
                }
                HikStat.onEvent(13337);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the centre page, which is today's month.
        monthPager.setCurrentItem(currentPage);
    }

    /**
     * Counts the months between today's month and the target and adds them to the centre page. The
     * day argument is not used. Example with todayMonth 4: month 1 of the next year gives centre +
     * 0*12 + (1 + 12 - 4) = centre + 9. Month 10 of the previous year gives centre - (0*12 + 4 +
     * 12 - 10) = centre - 6.
     */
    public final int getPositionOf(final int year, final int month, final int day) {
        if (year == todayYear && month == todayMonth) {
            return Integer.MAX_VALUE / 2;
        } else if (year == todayYear) {
            return month - todayMonth + Integer.MAX_VALUE / 2;
        } else if (year > todayYear) {
            return Integer.MAX_VALUE / 2 + (year - todayYear - 1) * 12 + (month + 12 - todayMonth);
        } else {
            return Integer.MAX_VALUE / 2 - ((todayYear - year - 1) * 12 + (todayMonth + 12 - month));
        }
    }

    @NotNull
    private int[] getYeahAndMonth(final int position) {
        int year;
        int month;
        // abs holds the signed month offset of the page from today's month. It is negative for
        // earlier months.
        int abs = position - Integer.MAX_VALUE / 2;
        if (abs < 0) {
            if (todayMonth + abs >= 0) {
                month = todayMonth + abs;
                year = todayYear;
            } else {
                // abs1 is how many years back the target lies, which is the ceiling of the
                // shortfall divided by 12. Example with todayMonth 4 and abs -7: the sum is -3, so
                // abs1 = (3 + 11) / 12 = 1. The month is (-3 + 12) % 12 = 9, which is October of
                // last year.
                int abs1 = (Math.abs(todayMonth + abs) + 11) / 12;
                year = todayYear - abs1;
                month = (todayMonth + abs + 12 * abs1) % 12;
            }
        } else {
            // The page stays in today's year while the target month index is at most 11.
            // Otherwise, with todayMonth 4 and abs 9, the year becomes today + 13 / 12 = today + 1
            // and the month becomes 13 % 12 = 1.
            if (todayMonth + 1 + abs <= 12) {
                month = todayMonth + abs;
                year = todayYear;
            } else {
                year = todayYear + (abs + todayMonth) / 12;
                month = (abs + todayMonth) % 12;
            }
        }
        return new int[]{year, month};
    }

    public final boolean hasVideoDay(int year, int month, int day) {
        String key = formatDayKey(year, month, day);
        return mVideoDayMap.containsKey(key);
    }

    public final boolean isToday(DayItem day) {
        return todayYear == day.year && todayMonth == day.month && todayDay == day.day;
    }

    public final boolean isSelected(DayItem day) {
        return selectedYear == day.year && selectedMonth == day.month && selectedDay == day.day;
    }

    /**
     * Compares year, then month, then day, so any day in a later year or later month counts as
     * after today, whatever its day number.
     */
    public final boolean isAfterToday(DayItem day) {
        return day.year > todayYear
                || (todayYear == day.year && day.month > todayMonth)
                || (todayYear == day.year && day.month == todayMonth && day.day > todayDay);
    }

    /**
     * Produces "yyyy-MM-dd" with a 1-based, zero-padded month and a zero-padded day. For example,
     * (year, 0, 5) gives "year-01-05". The month test is < 9 because the month is incremented
     * before it is printed.
     */
    public final String formatDayKey(int year, int month, int day) {
        StringBuilder sbKey = new StringBuilder();
        sbKey.append(year).append("-");
        if (month < 9) {
            sbKey.append("0");
        }
        sbKey.append(month + 1).append("-");
        if (day < 10) {
            sbKey.append("0");
        }
        sbKey.append(day);
        return sbKey.toString();
    }

    private void initMonthRv(@NotNull View view, int year, int month) {
        RecyclerView rv = view.findViewById(R.id.rv_month_page);
        rv.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
        MonthAdapter adapter = new MonthAdapter();
        rv.setAdapter(adapter);
        adapter.setYearMonth(year, month);
    }

    public void setVideoDayList(List<ItemVideoDay> videoDayList) {
        // A null or empty list clears all markers. A non-empty list is merged over the existing
        // map, so keys that are absent from it keep their old entries.
        if (videoDayList == null || videoDayList.isEmpty()) {
            mVideoDayMap.clear();
            pagerAdapter.notifyDataSetChanged();
            return;
        }
        for (ItemVideoDay itemVideoDay : videoDayList) {
            mVideoDayMap.put(itemVideoDay.getDay(), itemVideoDay);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Merges without clearing. The list must not be null, and an entry with an existing key
     * replaces the old one.
     */
    public void addVideoDayList(List<ItemVideoDay> videoDayList) {
        for (ItemVideoDay itemVideoDay : videoDayList) {
            mVideoDayMap.put(itemVideoDay.getDay(), itemVideoDay);
        }
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setSelectedDay(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // Jumps the pager to the selected month. notifyDataSetChanged rebuilds the pages, so the
        // old highlight disappears and onBindViewHolder records the new selected cell.
        currentPage = getPositionOf(selectedYear, selectedMonth, selectedDay);
        pagerAdapter.notifyDataSetChanged();
        monthPager.setCurrentItem(currentPage, true);
        // Called directly because setCurrentItem does not report a page change when the selected
        // day is on the page already showing.
        if (dateSelectListener != null) {
            dateSelectListener.onMonthChange(selectedYear, selectedMonth);
        }
    }

    /**
     * Backs one month page. Its list always holds whole weeks: count - 1 days of the previous
     * month, every day of this month, then 7 - count1 days of the next month.
     */
    public class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> {
        public final List<DayItem> mDayItemList = new ArrayList<>();
        public final Calendar calendar = Calendar.getInstance();
        public int year;
        public int month;
        public int rowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public MonthAdapter() {
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        }

        @Override
        public int getItemCount() {
            return mDayItemList.size();
        }

        public void setYearMonth(int year, int month) {
            this.year = year;
            this.month = month;
            mDayItemList.clear();
            // The day is set to 1 before the year and month. Otherwise a day such as 31, inherited
            // from the current date, could roll a 30-day target month into the following month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);

            // 本月的天数
            int monthCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // 上个月天数
            int lastMonthCount;
            // 下个月天数
            int nextMonthCount;

            calendar.set(Calendar.DAY_OF_MONTH, 1);
            //1代表周日，2代表周一
            int count = calendar.get(Calendar.DAY_OF_WEEK);
            calendar.set(Calendar.DAY_OF_MONTH, monthCount);
            int count1 = calendar.get(Calendar.DAY_OF_WEEK);

            //1月份比较特殊，需要去年12月份的天数
            if (month == 0) {
                Calendar calendar2 = Calendar.getInstance(Locale.US);
                int lastYear = year - 1;
                calendar2.set(Calendar.YEAR, lastYear);
                calendar2.set(Calendar.MONTH, 11);
                lastMonthCount = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH);

                // January needs December of the previous year. December always has 31 days, so
                // this instance has no day-of-month rollover to guard against.
                for (int i = count - 1; i > 0; i--) {
                    mDayItemList.add(new DayItem(lastYear, 11, lastMonthCount - i + 1, false));
                }
            } else {
                Calendar calendar2 = Calendar.getInstance(Locale.US);
                // Day 1 is set before the month here for the same rollover reason as above.
                calendar2.set(Calendar.DAY_OF_MONTH, 1);
                calendar2.set(Calendar.YEAR, year);
                calendar2.set(Calendar.MONTH, month - 1);
                lastMonthCount = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = count - 1; i > 0; i--) {
                    mDayItemList.add(new DayItem(year, month - 1, lastMonthCount - i + 1, false));
                }
            }

            for (int i = 1; i <= monthCount; i++) {
                mDayItemList.add(new DayItem(year, month, i, true));
            }

            //12月份比较特殊，需要明年1月份的天数
            if (month == 11) {
                nextMonthCount = 1;
                // A last day that falls on Saturday (7) adds no cells. Otherwise the remaining
                // weekdays are filled with days 1, 2, … of the next month.
                for (int i = count1 + 1; i <= 7; i++) {
                    mDayItemList.add(new DayItem(year + 1, 0, nextMonthCount, false));
                    nextMonthCount++;
                }
            } else {
                nextMonthCount = 1;
                for (int i = count1 + 1; i <= 7; i++) {
                    mDayItemList.add(new DayItem(year, month + 1, nextMonthCount, false));
                    nextMonthCount++;
                }
            }
            // The list size is a multiple of 7, so this yields 4 to 6 rows. Each row gets an equal
            // share of the pager's measured height.
            int row = (mDayItemList.size() + 1) / 7;
            rowHeight = monthPager.getMeasuredHeight() / row;
            // Before the pager has been measured its height is 0. In that case the cells fall back
            // to wrapping their content.
            if (rowHeight == 0) {
                rowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull final MonthViewHolder holder, int position) {
            final DayItem dayItem = mDayItemList.get(position);
            // Records the cell only when the selected day is this page's own month. The padding
            // copy of the same date on a neighbouring page is skipped, so the recorded position
            // always points to a real in-month cell.
            if (isSelected(dayItem) && dayItem.month == month) {
                mSelectedAdapter = new WeakReference<>(this);
                selectedPosition = position;
            }
            holder.bind(dayItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable) {
                        return;
                    }
                    selectedYear = dayItem.year;
                    selectedMonth = dayItem.month;
                    selectedDay = dayItem.day;
                    if (dateSelectListener != null) {
                        dateSelectListener.onDaySelected(dayItem.year, dayItem.month, dayItem.day);
                    }
                    // Redraws the previously selected cell, which is possibly on another page, so
                    // it loses its highlight. The reference is then cleared until a new selected
                    // cell is recorded.
                    if (mSelectedAdapter != null && mSelectedAdapter.get() != null) {
                        mSelectedAdapter.get().notifyItemChanged(selectedPosition);
                        mSelectedAdapter.clear();
                    }
                    // Tapping a padding day rebuilds all pages so the new highlight appears. The
                    // pager then moves one page toward that day's month.
                    if (!dayItem.inMonth) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    if (dayItem.year < MonthAdapter.this.year) {
                        monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
                    } else if (dayItem.year > MonthAdapter.this.year) {
                        monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
                    } else {
                        if (dayItem.month < MonthAdapter.this.month) {
                            monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
                        } else if (dayItem.month > MonthAdapter.this.month) {
                            monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
                        } else {
                            // The day is in this page's month. The tapped cell is restyled in
                            // place and becomes the recorded selected cell.
                            holder.updateDayStyle();
                            mSelectedAdapter = new WeakReference<>(MonthAdapter.this);
                            selectedPosition = holder.getAdapterPosition();
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.playback_cloud_item_month_day, parent, false);
            // Uses the rowHeight computed in setYearMonth. setYearMonth runs before the grid lays
            // out and creates its holders.
            view.getLayoutParams().height = rowHeight;
            return new MonthViewHolder(view);
        }
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public ImageView hintImage;
        public DayItem dayItem;

        public MonthViewHolder(@NonNull View holder) {
            super(holder);
            dayText = holder.findViewById(R.id.tv_day);
            hintImage = holder.findViewById(R.id.iv_hint);
        }

        public void bind(DayItem dayItem) {
            this.dayItem = dayItem;
            updateDayStyle();
            // Only one dot is shown, chosen by priority: cloud storage, then recycle bin, then
            // cloud space. INVISIBLE rather than GONE keeps the cell layout the same when there is
            // no dot.
            if (hasVideoDay(dayItem.year, dayItem.month, dayItem.day)) {
                hintImage.setVisibility(View.VISIBLE);
                String key = formatDayKey(dayItem.year, dayItem.month, dayItem.day);
                ItemVideoDay itemVideoDay = mVideoDayMap.get(key);
                if (itemVideoDay.getCloudStorage() == 1) {
                    hintImage.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.cloud_storage_dot_2);
                } else if (itemVideoDay.getRecycleBin() == 1) {
                    hintImage.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.cloud_recycler_dot);
                } else if (itemVideoDay.getCloudSpace() == 1) {
                    hintImage.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.cloud_space_dot_2);
                } else {
                    hintImage.setVisibility(View.INVISIBLE);
                }
            } else {
                hintImage.setVisibility(View.INVISIBLE);
            }
        }

        public void updateDayStyle() {
            boolean isToday = isToday(dayItem);
            boolean isAfterToday = isAfterToday(dayItem);
            boolean isSelected = isSelected(dayItem);
            // Today's cell shows a text label instead of its number.
            if (isToday) {
                dayText.setText(context.getResources().getText(R.string.cloud_calender_today));
            } else {
                dayText.setText("" + dayItem.day);
            }
            // A selected padding day is drawn like an ordinary greyed padding day. Only an
            // in-month selection gets the highlighted background.
            if (isSelected) {
                if (dayItem.inMonth) {
                    dayText.setBackgroundResource(R.drawable.cloud_day_selected);
                    dayText.setTextColor(Color.WHITE);
                } else {
                    dayText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.ccc));
                }
            } else if (isToday) {
                dayText.setBackgroundResource(R.drawable.cloud_day_today);
                dayText.setTextColor(ContextCompat.getColor(context, R.color.color_select));
            } else {
                // For unselected days other than today, in-month past days use the normal text
                // colour. Future days and padding days are greyed.
                dayText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                if (dayItem.inMonth) {
                    if (isAfterToday) {
                        dayText.setTextColor(ContextCompat.getColor(context, R.color.ccc));
                    } else {
                        dayText.setTextColor(ContextCompat.getColor(context, R.color.c33));
                    }
                } else {
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.ccc));
                }
            }
        }
    }

    public class DayItem {
        public int year;
        public int month;
        public int day;
        /**
         * True only for days belonging to the month the page was built for. Padding days from
         * neighbouring months are false.
         */
        public boolean inMonth;

        public DayItem(int year, int month, int day, boolean inMonth) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.inMonth = inMonth;
        }
    }


    /**
     * Month arguments are 0-based, matching Calendar. onDismiss is triggered only by the close
     * button.
     */
    public interface DateSelectListener {
        void onMonthChange(int year, int month);

        void onDaySelected(int year, int month, int dayOfMonth);

        void onDismiss();
    }
}
