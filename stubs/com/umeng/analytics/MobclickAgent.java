// Stand-in for the Umeng analytics SDK: page views are not reported anywhere.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
