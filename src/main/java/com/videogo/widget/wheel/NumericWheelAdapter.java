package com.videogo.widget.wheel;

import com.videogo.ysmp.widget.selector.wheel.WheelAdapter;

import java.util.Locale;

/**
 * Wheel items for the numbers from min to max, a step apart (1 unless set), each formatted with
 * the given pattern (plain digits without one).
 */
public class NumericWheelAdapter implements WheelAdapter {

    public final int minValue;
    public final int maxValue;
    public final String format;
    public int intervalValue = 1;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setIntervalValue(int intervalValue) {
        this.intervalValue = intervalValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue < minValue ? 0 : (maxValue - minValue) / intervalValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index * intervalValue;
        return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
    }
}
