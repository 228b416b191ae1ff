package com.project.live.view.page;

/**
 * Whether PagerGridSnapHelper moves one page per fling (off until enabled).
 */
public class PagerConfig {

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        PagerConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
