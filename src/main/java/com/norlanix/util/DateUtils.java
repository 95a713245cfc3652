/*
 * Date helpers built on SimpleDateFormat and Calendar. formatDate and parseDate accept only a
 * fixed list of patterns and return null instead of throwing when the pattern or the input does
 * not qualify. getDateDiff uses formatDate to split each date into year, month, day, hour and
 * minute. It then rebuilds calendars truncated to the requested unit and subtracts them.
 */
package com.norlanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 本类提供一些常用的日期相关方法
 * 
 */
public final class DateUtils {

   
    /**
     * 返回两个日期之间的年\月\天\小时\分钟数
     * 
     * @param iType
     *            年\月\天\小时\分钟等类型
     * @param dateStart
     *            起始日期
     * @param dateEnd
     *            结束日期
     * @return
     */
    public static long getDateDiff(int iType, Date dateStart, Date dateEnd) {
        long lDiff = 0;
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        // Each field is read through formatDate with a listed literal, so the text is numeric; a
        // null date makes formatDate return null and parseInt throw NumberFormatException.
        int iStartY = Integer.parseInt(DateUtils.formatDate("yyyy", dateStart));
        int iEndY = Integer.parseInt(DateUtils.formatDate("yyyy", dateEnd));
        // Calendar months are zero-based, so the printed 01–12 is shifted to 0–11 before
        // Calendar.set.
        int iStartM = Integer.parseInt(DateUtils.formatDate("MM", dateStart)) - 1;
        int iEndM = Integer.parseInt(DateUtils.formatDate("MM", dateEnd)) - 1;
        int iStartD = Integer.parseInt(DateUtils.formatDate("dd", dateStart));
        int iEndD = Integer.parseInt(DateUtils.formatDate("dd", dateEnd));
        int iStartH = Integer.parseInt(DateUtils.formatDate("HH", dateStart));
        int iEndH = Integer.parseInt(DateUtils.formatDate("HH", dateEnd));
        int iStartMINUTE = Integer.parseInt(DateUtils.formatDate("mm", dateStart));
        int iEndMINUTE = Integer.parseInt(DateUtils.formatDate("mm", dateEnd));

        switch (iType) {
        case 1: // 取年份 YEAR
            // Only the years are compared: a start in December and an end in the following January
            // give 1.
            lDiff = iEndY - iStartY;
            break;
        case 2: // 取月数 MONTH
            // Days are ignored here: December to the following January gives 1*12 + (0 - 11) = 1.
            lDiff = (iEndY - iStartY) * 12 + (iEndM - iStartM);
            break;
        case 3: // 取天数 DATE
            // Both calendars are set to midnight, so the time of day drops out: 23:00 to 01:00 the
            // next day gives 86,400,000 / 86,400,000 = 1.
            calStart.set(iStartY, iStartM, iStartD, 0, 0, 0);
            calEnd.set(iEndY, iEndM, iEndD, 0, 0, 0);
            // Integer division truncates toward zero, dropping partial units; an end before the
            // start gives a negative count.
            lDiff = (calEnd.getTimeInMillis() - calStart.getTimeInMillis())
                    / (1000 * 60 * 60 * 24);
            break;
        case 10: // 取小时数 HOUR
            // Minutes and seconds are zeroed, so 10:59 to 11:01 counts as 1 hour.
            calStart.set(iStartY, iStartM, iStartD, iStartH, 0, 0);
            calEnd.set(iEndY, iEndM, iEndD, iEndH, 0, 0);
            lDiff = (calEnd.getTimeInMillis() - calStart.getTimeInMillis())
                    / (1000 * 60 * 60);
            break;
        case 11: // 取小时数 HOUR_OF_DAY
            calStart.set(iStartY, iStartM, iStartD, iStartH, 0, 0);
            calEnd.set(iEndY, iEndM, iEndD, iEndH, 0, 0);
            lDiff = (calEnd.getTimeInMillis() - calStart.getTimeInMillis())
                    / (1000 * 60 * 60);
            break;
        case 12: // 取分钟数 MINUTE
            // Seconds are zeroed, so 10:00:59 to 10:01:00 counts as 1 minute.
            calStart.set(iStartY, iStartM, iStartD, iStartH, iStartMINUTE, 0);
            calEnd.set(iEndY, iEndM, iEndD, iEndH, iEndMINUTE, 0);
            lDiff = (calEnd.getTimeInMillis() - calStart.getTimeInMillis()) / (1000 * 60);
            break;
        default:
            lDiff = calEnd.getTimeInMillis() - calStart.getTimeInMillis();
        }
        return lDiff;
    }

    /**
     * 格式化日期
     * 
     * @param recieveDateFormat
     *            日期格式
     * @param date
     *            日期
     * @return
     */
    public static String formatDate(String recieveDateFormat, Date date) {
        // Returns null for a null date or for a pattern not identical (==) to one of the listed
        // literals. Otherwise a new formatter with the default locale and time zone prints the
        // date.
        if (date != null) {
            if (recieveDateFormat == "yy" || recieveDateFormat == "yyyy"
                    || recieveDateFormat == "MM" || recieveDateFormat == "dd"
                    || recieveDateFormat == "MM/dd" || recieveDateFormat == "yyyyMM"
                    || recieveDateFormat == "yyyyMMdd" || recieveDateFormat == "yyyy/MM"
                    || recieveDateFormat == "yy/MM/dd" || recieveDateFormat == "yyyy/MM/dd"
                    || recieveDateFormat == "yyyy-MM-dd" || recieveDateFormat == "yyyy-MM-dd hh:mm"
                    || recieveDateFormat == "MM-dd HH:mm" || recieveDateFormat == "yyyy-MM-dd hh:mm:ss"
                    || recieveDateFormat == "HH:mm" || recieveDateFormat == "HHmm"
                    || recieveDateFormat == "yy/MM/dd HH:mm" || recieveDateFormat == "yyyy/MM/dd HH:mm:ss"
                    || recieveDateFormat == "yyyyMMddHHmmss" || recieveDateFormat == "yyyy年MM月dd日"
                    || recieveDateFormat == "yyyy年MM月" || recieveDateFormat == "MM月dd日"
                    || recieveDateFormat == "dd日" || recieveDateFormat == "HH" || recieveDateFormat == "mm"
                    || recieveDateFormat == "HH:mm:ss" || recieveDateFormat == "yyyy/MM/dd HH:mm"
                    || recieveDateFormat == "MM/dd HH:mm E" || recieveDateFormat == "yyyy-MM-dd HH:mm") {
                final SimpleDateFormat sdf = new SimpleDateFormat(recieveDateFormat);
                return sdf.format(date);
            }
        }
        return null;	
    }
    /**
     * Returns null when sourceDate is null or empty, when the pattern is not one of the listed
     * literals (compared with ==), or when parsing fails.
     */
    public static Date parseDate(String sourceDateFormat, String sourceDate) {
        Date date = null;
        if (sourceDate != null    && !"".equals(sourceDate)
                && (sourceDateFormat == "yy" || sourceDateFormat == "yyyy"
                    || sourceDateFormat == "MM" || sourceDateFormat == "dd"
                    || sourceDateFormat == "MM/dd" || sourceDateFormat == "yyyyMM"
                    || sourceDateFormat == "yyyyMMdd" || sourceDateFormat == "yyyy/MM"
                    || sourceDateFormat == "yy/MM/dd" || sourceDateFormat == "yyyy/MM/dd"
                    || sourceDateFormat == "yyyy-MM-dd" || sourceDateFormat == "HH:mm"
                    || sourceDateFormat == "yy/MM/dd HH:mm" || sourceDateFormat == "yyyy-MM-dd HH:mm:ss"
                    || sourceDateFormat == "yyyy/MM/dd HH:mm:ss" || sourceDateFormat == "yyyyMMddHHmm"
                    || sourceDateFormat == "yyyyMMddHHmmss" || sourceDateFormat == "yyyyMMdd-HHmmss"
                    || sourceDateFormat == "yyyy年MM月dd日" || sourceDateFormat == "yyyy年MM月" 
                    || sourceDateFormat == "MM月dd日" || sourceDateFormat == "dd日" 
                    || sourceDateFormat == "HH" || sourceDateFormat == "mm"
                    || sourceDateFormat == "yyyy-MM-dd HH:mm")) {
            // The formatter is lenient by default, so a value such as month 13 rolls into the next
            // year instead of failing.
            final SimpleDateFormat sdf = new SimpleDateFormat(sourceDateFormat);
            try {
                date = sdf.parse(sourceDate);
            } catch (ParseException e) {
                // A failed parse is only logged, so date stays null and callers must check the
                // result.
                e.printStackTrace();
            }
        }
        return date;
    }
}
