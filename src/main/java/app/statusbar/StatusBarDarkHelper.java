/*
 * Switches status bar icons between dark and light by trying three routes in order: a reflective
 * MIUI window flag, a reflective Flyme layout flag, and from 6.0 the system light status bar flag.
 * The int-returning methods report the route that worked: 1 MIUI, 2 Flyme, 3 system flag, 0
 * otherwise. On 4.4, where only an alpha tint is applied through StatusBarColorHelper, the result
 * is also 0. The Logged and Checked variants print stack traces on failure and the plain ones stay
 * silent.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**设置更低android版本的状态栏透明度和亮色
 */
public class StatusBarDarkHelper {
    /**
     * Delegates to the legacy path, so failures in the MIUI and Flyme checks are printed rather
     * than silent.
     */
    public static int setLightStatusBarAuto(Activity activity){
        return setLightStatusBarLegacy(activity);
    }

    public static int clearLightStatusBarAuto(Activity activity){
        return clearLightStatusBarLegacy(activity);
    }

    // 返回值：1 小米，2 魅族，3 系统 API，0 其他
    @Deprecated
    public static int setLightStatusBarLegacy(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The MIUI route wins whenever its reflective call succeeds; on 6.0 and later it has
            // already set the system light flag too, so the later branches are not needed.
            if (setMiuiStatusBarDarkChecked(activity, true)) {
                return 1;
            } else if (setFlymeDarkIconLogged(activity.getWindow(), true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This replaces every system UI visibility flag with just the light-status and
                // layout-fullscreen bits, discarding any others set on the decor view.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            } else {
                // 4.4: 系统不支持亮色状态栏
                StatusBarColorHelper.setStatusBarAlpha(activity, 0x50);
            }
        }
        // The 4.4 tint path also ends here, so 0 does not mean nothing changed.
        return 0;
    }

    @Deprecated
    public static int clearLightStatusBarLegacy(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDarkChecked(activity, false)) {
                return 1;
            } else if (setFlymeDarkIconLogged(activity.getWindow(), false)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Keeps LAYOUT_FULLSCREEN but drops the light flag, so the layout stays under the
                // status bar while the icons turn light.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            } else {
                StatusBarColorHelper.setStatusBarAlpha(activity, 0x00);
            }
        }
        return 0;
    }

    /**
     * Reads the static bit from MEIZU_FLAG_DARK_STATUS_BAR_ICON and the window's meizuFlags value.
     * It ORs the bit in for dark or masks it out for light, then writes the value back. For
     * example, with meizuFlags 0b0100 and bit 0b0001, dark gives 0b0101 and light gives 0b0100.
     * Any reflection failure returns false, including fields that do not exist.
     */
    public static boolean setFlymeDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                // The changed LayoutParams take effect only once they are handed back through
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Same bit update as setFlymeDarkIcon, but prints the stack trace when reflection fails, which
     * happens on every call on a device without these fields.
     */
    public static boolean setFlymeDarkIconLogged(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Calls the window's setExtraFlags with EXTRA_FLAG_STATUS_BAR_DARK_MODE, passing the flag
     * twice to set it, or 0 and then the flag to clear it. A reflection failure returns false so
     * the caller can try Flyme next. Once that call succeeds, the result is true even if the 6.0
     * system flag step fails.
     */
    public static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // getInt ignores its argument for a static field, so the class object passed here
                // has no effect.
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{int.class, int.class});
                if (dark) {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                } else {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                }
            } catch (Exception ignored) {
                return false;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // Clearing resets every visibility flag to 0, including LAYOUT_FULLSCREEN,
                        // unlike setMiuiStatusBarDarkChecked, which keeps that flag.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception ignored) {
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same MIUI route as setMiuiStatusBarDark, except that failures are printed and clearing keeps
     * LAYOUT_FULLSCREEN set.
     */
    public static boolean setMiuiStatusBarDarkChecked(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{int.class, int.class});
                if (dark) {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                } else {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                }
            } catch (Exception early) {
                early.printStackTrace();
                return false;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * Same order and return codes as setLightStatusBarLegacy, but it uses the silent MIUI and
     * Flyme variants, so nothing is printed when a route is absent.
     */
    public static int setLightStatusBarCompat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDark(activity, true)) {
                return 1;
            } else if (setFlymeDarkIcon(activity.getWindow(), true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            } else {
                StatusBarColorHelper.setStatusBarAlpha(activity, 0x50);
            }
        }
        return 0;
    }


}
