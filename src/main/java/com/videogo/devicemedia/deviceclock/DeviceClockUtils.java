/*
 * Helpers for device alarm clocks; one shared instance holds a Context used to read string
 * resources. getLatelyClockInfo picks the next enabled clock to fire from the current weekday and
 * minute. It scans today, then the rest of the week through the recursive getNextClock, then wraps
 * to the start of the week. getPeriodStr and toClockCode convert between the numeric day code and
 * the localized period text used by DeviceClockPeriodActivity.
 */
package com.videogo.devicemedia.deviceclock;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.devicemedia.R;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.util.LogUtil;

import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

public class DeviceClockUtils {

	public static DeviceClockUtils instance;
	public Context context;

	public DeviceClockUtils(Context context) {
		this.context = context;
	}

	/**
	 * Lazy creation with double-checked locking. The first caller's context is kept and later
	 * contexts are ignored.
	 */
	public static DeviceClockUtils getInstence(Context context) {
		if (instance == null) {
			synchronized (DeviceClockUtils.class) {
				if (instance == null) {
					instance = new DeviceClockUtils(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取当前最近最新的一个闹钟信息
	 */
	public ClockInfo getLatelyClockInfo(List<ClockInfo> clocks) {
		// 获取当前系统的时间
		long currentTimeMillis = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimeMillis);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so w is 0 for Sunday through 6 for
		// Saturday. These are the digits searched for in period codes.
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		LogUtil.infoLog("DeviceClockUtils","\u5f53\u524d\u7684\u661f\u671f\u6570" + w);
        // Minutes since midnight; for example, 14:05 gives 845.
        int current_time = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);

		ClockInfo nextClockInfo = null;
		// A null or empty list, or a list with no enabled clock, returns null.
		if (null != clocks && clocks.size() > 0) {
			// 过滤掉开关关闭的闹钟，周期为空的闹钟按时间归到今天或明天
			TreeSet<ClockInfo> availableClocks = new TreeSet<ClockInfo>();
			for (ClockInfo info : clocks) {
				if (info.getEnable() == 1) {
                    // Only period and time are copied into a fresh ClockInfo, so filling in a
                    // blank period below leaves the caller's objects unchanged.
                    ClockInfo clockInfo = new ClockInfo();
                    clockInfo.setPeriod(info.getPeriod());
                    clockInfo.setTime(info.getTime());
					// One-off clock: HH:MM becomes minutes. If that time has already passed today,
					// the clock gets tomorrow's digit, with Saturday (6) wrapping to Sunday (0);
					// otherwise it gets today's. For example, at 14:05 on Saturday a 09:00 clock
					// gives 540 < 845 and period "0".
					if (TextUtils.isEmpty(clockInfo.getPeriod())) {
                        String hm[] = clockInfo.getTime().split(":");
                        long target = Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1]);
                        if (target < current_time) {
                            clockInfo.setPeriod((w + 1) % 7 + "");
                        } else {
                            clockInfo.setPeriod(w + "");
                        }
					}
					// The TreeSet orders clocks by ClockInfo's natural ordering, and of two clocks
					// that compare equal only the first is kept.
					availableClocks.add(clockInfo);
				}
			}

			// 获取当天的待响闹钟
            TreeSet<ClockInfo> todayClock = new TreeSet<>();
			for (ClockInfo info : availableClocks) {
				// This is a substring test on the digit, so "1,3,5" matches w = 3.
				if (info.getPeriod().contains(w + "")) {
                    todayClock.add(info);
				}
			}
            LogUtil.infoLog("DeviceClockUtils",w +":"+todayClock.toString());
			// 判断下今天有没执行的闹钟
			if (todayClock.size() > 0){

                for (ClockInfo info : todayClock){
                    String hm[] = info.getTime().split(":");
                    long target = Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1]);
                    // The time must be strictly later than the current minute; the first such
                    // clock in set order is taken.
                    if (target > current_time) {
                        nextClockInfo = info;
                        break;
                    }
                }
            }


			if (null != nextClockInfo) {
				return nextClockInfo;
			}

			// todayClock is reused as the output set. getNextClock clears it and, on success,
			// leaves it holding the clocks of the first later day that has any.
			if (getNextClock(availableClocks, w, todayClock)) {
				LogUtil.infoLog("DeviceClockUtils","\u83b7\u53d6\u4e86nextclcock" + todayClock.toString());
				nextClockInfo = todayClock.first();
                return nextClockInfo;
			}

			// 本周剩余天数没有闹钟，从周日开始查找
			LogUtil.infoLog("DeviceClockUtils","\u73b0\u5728\u7684\u661f\u671f\u6570" + w);
			TreeSet<ClockInfo> passedClock = new TreeSet<>();
            // Wraps to next week by scanning days 0 through w inclusive, so today's already-passed
            // clocks count for next week. The first clock of the first day with any is returned.
            // For example, on Friday (w = 5) with only a Monday clock, it is returned at i = 1.
            for (int i = 0; i <= w;i++) {
                passedClock.clear();
                for (ClockInfo info : availableClocks) {
                    if (info.getPeriod().contains(i + "")) {
                        passedClock.add(info);
                    }
                }
                LogUtil.infoLog("DeviceClockUtils",i +":"+passedClock.toString());
                if (passedClock.size() > 0){
                    // 获取本周第一天的要执行的闹钟
                    nextClockInfo = passedClock.first();
                    return nextClockInfo;
                }
            }


			// Reached with null when no available clock's period contains any digit from 0 to 6.
			return nextClockInfo;
		}

		return nextClockInfo;
	}

    /**
     * 获取本周的下一个闹钟
     * @param availableClocks 所有要执行的闹钟
     * @param currentWeek 当前星期
     * @param result 最终结果
     * @return 本周剩余天数中是否找到闹钟
     */
    private boolean getNextClock(TreeSet<ClockInfo> availableClocks,int currentWeek, TreeSet<ClockInfo> result) {
        LogUtil.infoLog("DeviceClockUtils","\u83b7\u53d6\u672c\u5468\u7684\u4e0b\u4e00\u4e2a\u95f9\u949f___1");
        // Cleared first so each day's scan starts from an empty set.
        result.clear();
        // Days past Saturday are never searched. The recursion steps one day at a time; from
        // Thursday (4) it tries 5, then 6, then returns false.
        if (currentWeek + 1 <= 6) {
            int w = currentWeek + 1;
            for (ClockInfo info : availableClocks) {
                if (info.getPeriod().contains(w + "")) {
                    result.add(info);
                }
            }
            LogUtil.infoLog("DeviceClockUtils",w +":"+result.toString());
            if (result.size() == 0) {
                LogUtil.infoLog("DeviceClockUtils","\u83b7\u53d6\u672c\u5468\u7684\u4e0b\u4e00\u4e2a\u95f9\u949f___2");
                return getNextClock(availableClocks,w,result);
            }else {
                LogUtil.infoLog("DeviceClockUtils","\u83b7\u53d6\u4e86\u672c\u5468\u7684\u4e0b\u4e00\u4e2a\u95f9\u949f:"+result.toString());
                return true;
            }
        } else {
            return false;
        }
    }

	/**
	 * 将数字格式的重复周期转成本地化的
	 */
	public String getPeriodStr(String clockPeriod) {

		// Whole-code matches for the three combined labels come first; any other code is decoded
		// digit by digit.
		if (context.getString(R.string.zero_to_six).equals(clockPeriod)) {
			clockPeriod = context.getString(R.string.everyday);
		}else if (context.getString(R.string.one_to_five).equals(clockPeriod)) {
			clockPeriod = context.getString(R.string.workday);
		}else if (context.getString(R.string.zero_and_six).equals(clockPeriod)){
			clockPeriod = context.getString(R.string.weekend);
		}else {
			if (!TextUtils.isEmpty(clockPeriod)) {
				StringBuilder sb = new StringBuilder();
				// A day's name is appended when its digit resource occurs anywhere in the code,
				// always in Sunday-to-Saturday order whatever the code's order.
				if (clockPeriod.contains(context.getString(R.string.zero))) {
					sb.append(context.getString(R.string.sunday));
				}
				if (clockPeriod.contains(context.getString(R.string.one))) {
					sb.append(context.getString(R.string.monday));
				}
				if (clockPeriod.contains(context.getString(R.string.two))) {
					sb.append(context.getString(R.string.tuesday));
				}
				if (clockPeriod.contains(context.getString(R.string.three))) {
					sb.append(context.getString(R.string.wednesday));
				}
				if (clockPeriod.contains(context.getString(R.string.four))) {
					sb.append(context.getString(R.string.thursday));
				}
				if (clockPeriod.contains(context.getString(R.string.five))) {
					sb.append(context.getString(R.string.friday));
				}
				if (clockPeriod.contains(context.getString(R.string.six))) {
					sb.append(context.getString(R.string.saturday));
				}
				clockPeriod = sb.toString();
			}else {
				// A null or empty code yields an empty string, since the equals checks above are
				// false for null.
				clockPeriod = "";
			}
		}

		return clockPeriod;
	}

	/**
	 * 将本地化的重复周期转成逗号分隔的数字格式
	 */
	public String toClockCode(String clockPeriod) {
		// Inverse of getPeriodStr: the combined labels map to their fixed codes, and any other
		// text is scanned for day names.
		if (context.getString(R.string.everyday).equals(clockPeriod)) {
			clockPeriod = context.getString(R.string.zero_to_six);
		}else if (context.getString(R.string.workday).equals(clockPeriod)) {
			clockPeriod = context.getString(R.string.one_to_five);
		}else if (context.getString(R.string.weekend).equals(clockPeriod)){
			clockPeriod = context.getString(R.string.zero_and_six);
		}else {
			if (!TextUtils.isEmpty(clockPeriod)) {
				StringBuilder sb = new StringBuilder();
				if (clockPeriod.contains(context.getString(R.string.sunday))) {
					// Every day digit except Saturday's is followed by a comma, and the trailing
					// one is trimmed below. So Monday plus Wednesday gives the one and three
					// digits joined by a single comma.
					sb.append(context.getString(R.string.zero));
					sb.append(",");
				}
				if (clockPeriod.contains(context.getString(R.string.monday))) {
					sb.append(context.getString(R.string.one));
					sb.append(",");
				}
				if (clockPeriod.contains(context.getString(R.string.tuesday))) {
					sb.append(context.getString(R.string.two));
					sb.append(",");
				}
				if (clockPeriod.contains(context.getString(R.string.wednesday))) {
					sb.append(context.getString(R.string.three));
					sb.append(",");
				}
				if (clockPeriod.contains(context.getString(R.string.thursday))) {
					sb.append(context.getString(R.string.four));
					sb.append(",");
				}
				if (clockPeriod.contains(context.getString(R.string.friday))) {
					sb.append(context.getString(R.string.five));
					sb.append(",");
				}
				if (clockPeriod.contains(context.getString(R.string.saturday))) {
					sb.append(context.getString(R.string.six));
				}
				clockPeriod = sb.toString();
				// Trimming is needed when Saturday is not selected, because the last appended
				// digit then ends in a comma. Text with no day names gives an empty string.
				if (clockPeriod.endsWith(",")) {
					clockPeriod = clockPeriod.substring(0,clockPeriod.length()-1);
				}
			}else {
				clockPeriod = "";
			}
		}

		return clockPeriod;
	}
}
