package app.core.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The current date. Each getter stores the moment it read in timeMillis and calendar, so a caller
 * can read further fields (e.g. the month) of that same moment.
 */
public class SessionDate {
    /**
     * Shared and static: every getter overwrites both fields, so what a caller reads belongs to
     * whichever getter ran last, on any thread.
     */
    public static Calendar calendar = Calendar.getInstance();

    public static long timeMillis = System.currentTimeMillis();

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        timeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(timeMillis);
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
    }

    public static int getCurrentYear() {
        timeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR);
    }
}
