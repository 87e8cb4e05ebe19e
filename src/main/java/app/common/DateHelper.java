/*
 * Calendar helpers built on DateUtils for composing date strings: month lengths, two-digit
 * padding, and lenient integer parsing that yields 0 instead of throwing.
 */
package app.common;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

public class DateHelper extends DateUtils {

    public static int getDaysInMonth(int year, int month) {
        String[] months31a = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] months30a = new String[]{"4", "6", "9", "11"};
        List<String> months31b = Arrays.asList(months31a), months30b = Arrays.asList(months30a);

        // The month is compared as text against fixed lists; any month outside 1 to 12 falls
        // through to the February rule.
        if (months31b.contains(String.valueOf(month))) return 31;
        if (months30b.contains(String.valueOf(month))) return 30;
        // Applies the Gregorian leap rule when the year is known, so 1900 gives 28 and 2000 gives
        // 29. A year of 0 or less is treated as unknown and returns 29.
        if (year > 0) {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) return 29;
            return 28;
        } else {
            return 29;
        }
    }

    @NonNull
    public static String padTwoDigits(int day) {
        // Single digits gain a leading zero, so 7 becomes "07"; 10 and above are unchanged.
        return (day < 10 ? "0" : "") + day;
    }

    public static int parseIntSafe(@NonNull String string) {
        try {
            //去掉开头的一个0
            if (string.startsWith("0")) {
                string = string.substring(1);
            }
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            StringWriter errors = new StringWriter();
            PrintWriter pw = new PrintWriter(errors);
            e.printStackTrace(pw);
            int l = 1024 * 128 - 1;
            String s = errors.toString();
            if (s.length() > l) {
                s = s.substring(0, l - 24);
            }
            pw.close();
        }
        return 0;
    }
}
