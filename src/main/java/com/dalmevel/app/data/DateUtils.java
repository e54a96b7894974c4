package com.dalmevel.app.data;

import java.util.Calendar;

public final class DateUtils {
    // Truncates the time to a whole number of days since the epoch
    public final long startOfDay(Calendar calendar) {
        // Truncates in UTC, not the calendar's zone, using 86,400,000 ms per day. 90,000,000 gives
        // 86,400,000.
        return (calendar.getTimeInMillis() / 86400000) * 86400000;
    }

    public final Calendar toCalendar(long value) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(value);
        return c;
    }
}
