/*
 * A dialog pinned to the bottom of the screen whose height is a fraction of the screen height.
 * applyLayoutParams sizes the window from the display metrics and has to be called by the owner
 * after construction. When backEnabled is set, the back key can be routed to one of two static
 * listeners chosen by backMode.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;

public class BottomFullWidthDialog extends Dialog {

    public Context context;
    /**
     * Fraction of the screen height used by applyLayoutParams. A value that yields zero or fewer
     * pixels means wrap content.
     */
    public float heightRatio;

    public BottomFullWidthDialog(Context mContext, float ratio) {
        this(mContext, ratio, R.style.BottomFullWidthDialog);
    }

    public BottomFullWidthDialog(Context mContext, float ratio, int mTheme) {
        super(mContext, mTheme);
        this.context = mContext;
        this.heightRatio = ratio;
    }

    public void applyLayoutParams(boolean fullWidth) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            if (fullWidth) {
                layoutParams.width = outMetrics.widthPixels;
            } else {
                // Narrower than the screen by 32 dp, converted to pixels.
                layoutParams.width = outMetrics.widthPixels - DensityUtils.dp2px(32.0F);
            }
            // The cast truncates toward zero: a screen 2000 px tall at ratio 0.6 gives 1200 px,
            // while ratio 0 gives 0 and falls back to WRAP_CONTENT.
            int windowHeight = (int) (outMetrics.heightPixels * heightRatio);
            layoutParams.height = windowHeight > 0 ? windowHeight : WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Any value other than 1 or 2 leaves the back key to the default Dialog handling.
     */
    public int backMode;
    public boolean backEnabled = false;

    public interface BackListener {
        void onBack();
    }

    public interface ExitListener {
        void onExit();
    }

    /**
     * Static, so every instance shares these listeners. The listener for the chosen mode must be
     * set before the back key is pressed, or the call throws NullPointerException.
     */
    public static BackListener backListener;
    public static ExitListener exitListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press while backEnabled is true is intercepted. Returning true consumes it
        // instead of passing it to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && backEnabled) {
            // backMode 1: back listener, 2: exit listener
            if (backMode == 1) {
                backListener.onBack();
                return true;
            } else if (backMode == 2) {
                exitListener.onExit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
