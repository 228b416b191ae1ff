package app.common.core.util;

import java.text.DecimalFormat;

public class FileSizeUtils {

    /**
     * A byte count as B, KB, MB or GB with up to two decimals.
     */
    public static String format(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }
}
