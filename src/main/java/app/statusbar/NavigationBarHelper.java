/*
 * Colors the navigation bar according to API level. Below 4.4 nothing happens. On 4.4 only a
 * translucent status bar flag is added and the color is ignored. From 5.0 the layout is extended
 * under the status bar before the navigation bar is painted.
 */
package app.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置导航栏颜色
 */
public class NavigationBarHelper {
    public NavigationBarHelper() {
    }

    public static void applyNavigationBarColor(Window window, int color) {
        if (window == null) return;

        // 4.4 以下不做处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // 4.4: 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }

        // 5.0+：用 Window APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 1) 允许内容延展到状态栏区域
            window.getDecorView().setSystemUiVisibility(
          window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // 2) 让导航栏本身可着色
            WindowManager.LayoutParams lp = window.getAttributes();
            // setNavigationBarColor only takes effect when the window draws system bar
            // backgrounds, and a translucent navigation flag would override the color, hence both
            // flag changes before the call.
            lp.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION; // 关掉透明
            window.setAttributes(lp);

            // 3) 设置导航栏颜色
            window.setNavigationBarColor(color);

        }
    }
}
