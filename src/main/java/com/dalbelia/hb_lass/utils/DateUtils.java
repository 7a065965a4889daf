/*
 * Formats the current moment as year-month-day in the device's default time zone, using
 * Chinese-locale formatting.
 */
package com.dalbelia.hb_lass.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Today's date, e.g. 2019-05-20. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
