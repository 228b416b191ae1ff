// Stand-in for TUIKit's TUIKitLog: android.util.Log, silenced by GeneralConfig.enableLogPrint(false).
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKitLog {
    private static boolean on() {
        return TUIKitConfigs.getConfigs().getGeneralConfig().isLogPrint();
    }

    public static void i(String tag, String msg) {
        if (on()) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (on()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (on()) {
            Log.e(tag, msg);
        }
    }
}
