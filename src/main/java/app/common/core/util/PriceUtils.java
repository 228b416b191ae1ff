/*
 * Formats with the pattern "0.00", so 0.5 gives "0.50" and 3 gives "3.00"; formatPrice forwards to
 * format.
 */
package app.common.core.util;

import java.text.DecimalFormat;

/**
 * Prices with two decimals, so 12.5 gives "12.50".
 */
public class PriceUtils {

    public static String format(float price) {
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatPrice(float price) { return format(price); }
}
