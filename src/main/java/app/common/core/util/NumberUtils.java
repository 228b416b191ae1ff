package app.common.core.util;

import java.text.DecimalFormat;

/**
 * One decimal, so 2.5 (a count of 25000 divided by 10000) gives "2.5".
 */
public class NumberUtils {

    public static String format(float number) {
        return new DecimalFormat("0.0").format(number);
    }

    public static String formatWan(float number) { return format(number); }
}
