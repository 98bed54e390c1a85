/*
 * Draws a month grid from shownMonth and maps taps back to days. Row 0 is the header with the
 * arrows, row 1 the weekday letters, and rows 2 onward the days, starting in the column of the
 * 1st's weekday, Sunday first. Arrow taps go through moveMonth and day taps through clickDay,
 * whose listener may refuse the selection; selectedDay is drawn only when it falls in the shown
 * month. Dots live in a map keyed by date, and minDate greys out and blocks earlier days and whole
 * earlier months.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: a header with the month and arrows to the months before and after, a row of
 * week days and the days of the shown month. Days before the minimum date are greyed out and can't
 * be picked. A day can carry a dot (blue, or grey) under its number, e.g. for days with recordings.
 */
public class ExCalendarView extends View {

    public interface OnDateClickListener {
        /** @return true to keep the day selected */
        boolean onDayClick(ExCalendarView view, int year, int month, int dayOfMonth);
    }

    public interface OnMonthChangeListener {
        void onDisplayedMonthChange(ExCalendarView view, int year, int month);
    }

    public static final int DOT = 1;
    public static final int GRAY_DOT = 2;
    private static final String[] WEEK_DAYS = {"S", "M", "T", "W", "T", "F", "S"};

    /**
     * Kept at the 1st of a month at midnight by setMonth and moveMonth; firstColumn and the
     * drawing rely on that.
     */
    public final Calendar shownMonth = Calendar.getInstance();
    public final Calendar selectedDay = Calendar.getInstance();
    /**
     * Long.MIN_VALUE lets every day through until setMinDate is called.
     */
    public long minDate = Long.MIN_VALUE;
    /** Dots by yyyy*10000 + month*100 + day (month zero-based). */
    public final Map<Integer, Integer> dots = new HashMap<>();
    public OnDateClickListener onDateClickListener;
    public OnMonthChangeListener onMonthChangeListener;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp per row; onMeasure asks for eight rows: header, weekday names and up to six weeks.
     */
    public final float rowHeight;

    public ExCalendarView(Context context) {
        this(context, null);
    }

    public ExCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        selectPaint.setColor(Color.parseColor("#FF1E88E5"));
        // Moves the current month to its 1st at midnight so the grid starts in the right column.
        setMonth(shownMonth);
    }

    private static void setMonth(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public void setMinDate(long minDate) {
        // Clears the time of day, so any moment on a day allows that whole day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(minDate);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        this.minDate = c.getTimeInMillis();
        invalidate();
    }

    /** Selects the day and shows its month. */
    public void setDate(long date) {
        // The selected day keeps the time of date, while the shown month is reset to its 1st.
        selectedDay.setTimeInMillis(date);
        shownMonth.setTimeInMillis(date);
        setMonth(shownMonth);
        invalidate();
    }

    public long getDate() {
        return selectedDay.getTimeInMillis();
    }

    public int getShownYear() {
        return shownMonth.get(Calendar.YEAR);
    }

    public int getShownMonth() {
        return shownMonth.get(Calendar.MONTH);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void showDot(int year, int month, int day, boolean show) {
        setDot(year, month, day, show ? DOT : 0);
    }

    public void showGrayDot(int year, int month, int day, boolean show) {
        setDot(year, month, day, show ? GRAY_DOT : 0);
    }

    private void setDot(int year, int month, int day, int kind) {
        // Month 11, day 31 adds 1131 to year times 10000; months are zero-based, so keys never
        // collide.
        int key = year * 10000 + month * 100 + day;
        // Kind 0 removes the entry, so getDot gives 0 for days without a dot.
        if (kind == 0) {
            dots.remove(key);
        } else {
            dots.put(key, kind);
        }
        invalidate();
    }

    public int getDot(int year, int month, int day) {
        Integer kind = dots.get(year * 10000 + month * 100 + day);
        return kind == null ? 0 : kind;
    }

    /** Whether the day may be picked: not before the minimum date. */
    public boolean isDayEnabled(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time so the day is compared at its midnight; with minDate at a
        // midnight, the minimum day itself passes.
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis() >= minDate;
    }

    /** Shows the month before (-1) or after (+1); months wholly before the minimum date aren't shown. */
    public boolean moveMonth(int delta) {
        // Works on a copy, so a refused move leaves the shown month unchanged.
        Calendar c = (Calendar) shownMonth.clone();
        c.add(Calendar.MONTH, delta);
        Calendar end = (Calendar) c.clone();
        end.add(Calendar.MONTH, 1);
        // Refuses only when the target month ends at or before minDate; a month holding minDate is
        // shown with its earlier days greyed.
        if (end.getTimeInMillis() <= minDate) {
            return false;
        }
        shownMonth.setTimeInMillis(c.getTimeInMillis());
        invalidate();
        // The listener hears only moves that happened.
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onDisplayedMonthChange(this, getShownYear(), getShownMonth());
        }
        return true;
    }

    /** Picks a day of the shown month, as a tap on it does; false if it can't be picked. */
    public boolean clickDay(int dayOfMonth) {
        int year = getShownYear();
        int month = getShownMonth();
        // Range and minimum date are checked first, so refused days never reach the listener.
        if (dayOfMonth < 1 || dayOfMonth > shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
                || !isDayEnabled(year, month, dayOfMonth)) {
            return false;
        }
        // With no listener the day is always selected; a listener returning false keeps the old
        // selection but the call still returns true.
        boolean keep = onDateClickListener == null || onDateClickListener.onDayClick(this, year, month, dayOfMonth);
        if (keep) {
            // clear() so the selection holds the day at midnight, without the time left by
            // setDate.
            selectedDay.clear();
            selectedDay.set(year, month, dayOfMonth);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the spec's size whatever its mode; height asks for eight rows, cut to what
        // the parent allows.
        setMeasuredDimension(width, resolveSize((int) (rowHeight * 8), heightMeasureSpec));
    }

    private int firstColumn() {
        // Sunday is column 0; a month starting on Wednesday gives 4 - 1 = 3.
        return shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 7f;
        // Shifts the baseline so the text is centred on the given y; ascent is negative, so the
        // offset is positive.
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(Color.parseColor("#FF333333"));
        canvas.drawText("<", cell / 2, rowHeight / 2 + textOffset, textPaint);
        canvas.drawText(">", getWidth() - cell / 2, rowHeight / 2 + textOffset, textPaint);
        canvas.drawText(String.format("%04d-%02d", getShownYear(), getShownMonth() + 1), getWidth() / 2f,
                rowHeight / 2 + textOffset, textPaint);
        textPaint.setColor(Color.parseColor("#FF999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cell * i + cell / 2, rowHeight * 1.5f + textOffset, textPaint);
        }
        int year = getShownYear();
        int month = getShownMonth();
        int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        for (int day = 1; day <= days; day++) {
            // With first 3, day 10 is index 12: column 5, row 2 + 1 = 3, the second week.
            int index = first + day - 1;
            float cx = cell * (index % 7) + cell / 2;
            float cy = rowHeight * (2 + index / 7) + rowHeight / 2;
            // Compared field by field, since selectedDay may carry a time of day.
            boolean selected = selectedDay.get(Calendar.YEAR) == year && selectedDay.get(Calendar.MONTH) == month
                    && selectedDay.get(Calendar.DAY_OF_MONTH) == day;
            if (selected) {
                canvas.drawCircle(cx, cy, rowHeight * 0.4f, selectPaint);
            }
            // The selected colour wins over the greyed one.
            textPaint.setColor(selected ? Color.WHITE
                    : isDayEnabled(year, month, day) ? Color.parseColor("#FF333333") : Color.parseColor("#FFCCCCCC"));
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
            int dot = getDot(year, month, day);
            if (dot != 0) {
                dotPaint.setColor(dot == DOT ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FFB2B2B2"));
                canvas.drawCircle(cx, cy + rowHeight * 0.32f, rowHeight * 0.06f, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims the down so the view gets the matching up; the tap is judged only where the
        // finger lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // A view with no width has no cells to hit.
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float cell = getWidth() / 7f;
        // Capped at 6 for a tap on the right edge; row 1, the weekday names, does nothing.
        int column = Math.min(6, (int) (event.getX() / cell));
        int row = (int) (event.getY() / rowHeight);
        if (row == 0) {
            if (column == 0) {
                moveMonth(-1);
            } else if (column == 6) {
                moveMonth(1);
            }
        } else if (row >= 2) {
            // Inverts the day-to-cell mapping: with first 3, row 3, column 5 gives 7 + 5 - 3 + 1 =
            // 10. Cells before the 1st or after the last day give numbers clickDay rejects.
            clickDay((row - 2) * 7 + column - firstColumn() + 1);
        }
        return true;
    }
}
