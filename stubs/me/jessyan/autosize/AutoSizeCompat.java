// Stand-in for AndroidAutoSize's AutoSizeCompat: screen density is left as the platform sets it.
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
