/*
 * Static time helpers. They format second and millisecond counts as clock strings, test the
 * current time against a daily start/end window, and grade a live session by its start and end
 * epoch seconds, showing toasts for the user. Methods that need the current time read the system
 * clock.
 */
package com.raldevan.wenchou.utils;

import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time TimeUtils
 *
 */
public class TimeUtils {

	/**
	 * 将秒转为Hh:Mm:SSs形式
	 * @param secondStr 需要显示的时间
	 * @return
	 */
	public static String formatSeconds(String secondStr){
		// Non-numeric input throws NumberFormatException. Example: 3725 seconds is 62 minutes, so
		// the hour branch gives 01:02:05; 125 seconds gives 02:05.
		int totalSecond = Integer.parseInt(secondStr);
		if (totalSecond <= 0) {
			return "00:00";
		}
		int hours, minutes, seconds;
		String hoursStr, minutesStr, secondsStr;
		int totalMinutes = totalSecond / 60;
		if (totalMinutes < 60) {
			minutes = totalSecond/60;
			seconds = totalSecond % 60;
			minutesStr = padTwoDigits(minutes);
			secondsStr = padTwoDigits(seconds);
			return minutesStr + ":" + secondsStr;
		}
		else{
			hours = totalMinutes / 60;
			// Anything from 100 hours up is clamped to 99:59:59.
			if(hours > 99){
				return "99:59:59";
			}
			minutes = totalMinutes % 60;
			seconds = (totalSecond - hours*3600 - minutes*60);
			hoursStr = padTwoDigits(hours);
			minutesStr = padTwoDigits(minutes);
			secondsStr = padTwoDigits(seconds);
			return hoursStr + ":" + minutesStr + ":" + secondsStr;
		}
	}

	/**
	 * 转换格式为双数字式 如‘05’
	 */
	public static String padTwoDigits(int num) {
        // Only 0 to 9 get a leading zero; negative and larger numbers pass through unchanged, e.g.
        // -5 stays "-5".
        if (num >= 0 && num < 10) {
            StringBuilder b = new StringBuilder();
            b.append('0');
            b.append(Integer.toString(num));
            return b.toString();

        } else {
            return num + "";
        }
    }

	/**
	 * 判断时间是是否在规定的时间段内
	 * @param startHour 开始时间的小时
	 * @param startMin 开始时间的分钟
	 * @param endHour 结束时间的小时
	 * @param endMin 结束时间的分钟
	 */
	public static boolean isWithinTimeRange(int startHour, int startMin, int endHour, int endMin) {
		// Starts true so that, in the wrapping case, any time at or after today's start counts as
		// inside.
		boolean runningStatus = true;
		long now = System.currentTimeMillis();
		Time nowTime = new Time();
		nowTime.set(now);
		Time startTime = new Time();
		startTime.set(now);
		startTime.hour = startHour;
		startTime.minute = startMin;
		Time endTime = new Time();
		endTime.set(now);
		endTime.hour = endHour;
		endTime.minute = endMin;
		// An equal start and end take the wrapping branch, which makes the whole day count as
		// inside.
		if (!startTime.before(endTime)) {
			// The range wraps past midnight: move the start back one day, and only
			// use that range while the current time is before today's start time.
			startTime.set(startTime.toMillis(true) - DateUtils.DAY_IN_MILLIS);
			boolean inRange = !nowTime.before(startTime) && !nowTime.after(endTime);
			Time temp = new Time();
			temp.set(startTime.toMillis(true) + DateUtils.DAY_IN_MILLIS);
			// Example for a 22:00 to 06:00 window: at 03:00 the range runs from yesterday 22:00 to
			// today 06:00, giving true; at 12:00 it gives false; at 23:30 this test is skipped and
			// the initial true stands.
			if (nowTime.before(temp)) {
				runningStatus = inRange;
			}
		} else {
			// Both ends of the window are inclusive.
			if (nowTime.before(startTime) || nowTime.after(endTime)) {
				runningStatus = false;
			}
		}
		return runningStatus;
	}

	public static String getCurrentDate() {
		long time = System.currentTimeMillis();
		// Formats only the month and the day, each as two digits joined by a hyphen, in the
		// default time zone.
		String date = new SimpleDateFormat("MM-dd").format(new Date(time));
		Log.e("times", date);
		return date;

	}

	//直播时间进行分等级: 1 距开始一小时以上, 3 已结束, 其余为 2
	public static int getLiveStatus(long start, long end) {
		// start and end are epoch seconds, so the clock is divided down from milliseconds.
		long current = System.currentTimeMillis() / 1000;
		if (start > current) {
			long s = (start - current);
			// A start less than an hour away is graded 2, the same as a running session, and shows
			// no toast.
			if (s < 60 * 60 && s >= 0) {
				return 2;
			}
			if (s >= 60 * 60 && s < 60 * 60 * 24) {
				AppToast.show("距离直播开始还有" + (s / 3600) + "小时");
				return 1;
			}
			// Hours and days in the toasts are truncated; for example, 5400 seconds shows 1 hour
			// and 200000 seconds shows 2 days. A start 30 or more days away returns 1 with no
			// toast.
			if (s >= 60 * 60 * 24 && s < 60 * 60 * 24 * 30) {
				AppToast.show("距离直播开始还有" + (s / 3600 / 24) + "天");
				return 1;
			}

			return 1;
		} else {
			// In this branch only the end matters; an end equal to now still counts as live.
			if (start <= current && end >= current) {
				return 2;
			} else {
				AppToast.show("直播已结束");
				return 3;
			}
		}
	}

	public static String formatMillis(long mss) {
		// Minutes are not capped at 59; for example, 3725000 ms gives "62 : 05".
		int minutes = (int) (mss / 1000 / 60);
		long seconds = mss % (1000 * 60) / 1000;
		return String.format("%02d : %02d", minutes, (int) seconds);

	}

	public static String formatElapsed(long mss) {
		// The value is treated as whole seconds. For example, 3725 gives 01:02:05, while 125 gives
		// 02:05 because a 00 hour part is dropped.
		String hours = mss / 3600 + "";
		String minutes = (mss % 3600) / 60 + "";
		String seconds = (mss % 3600) % 60 + "";
		if (Long.parseLong(hours) < 10) {
			hours = "0" + hours;
		}
		if (Long.parseLong(minutes) < 10) {
			minutes = "0" + minutes;
		}
		if (Long.parseLong(seconds) < 10) {
			seconds = "0" + seconds;
		}
		if (hours.equals("00")) {
			return minutes + ":" + seconds;
		}
		return hours + ":" + minutes + ":" + seconds;
	}

}
