package app.core.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow over a content view given as a layout or a view. Subclasses name the part that
 * fades in on show and out on dismiss (getContainer) and an optional background shadow that
 * fades with it; dismissWithoutAnimation closes at once.
 */
public abstract class BasePopWindow extends PopupWindow {

    private static final long ANIMATION_TIME = 200L;

    private final Context context;
    private boolean dismissing;

    public BasePopWindow(Context context, int layoutId) {
        this(context, LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopWindow(Context context, View container, int w, int h) {
        this(context, container, w, h, true);
    }

    public BasePopWindow(Context context, View container, int w, int h, boolean touchable) {
        super(container, w, h, touchable);
        this.context = context;
        setTouchable(touchable);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Context getContext() {
        return context;
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public View bindView(int id) {
        return findViewById(id);
    }

    /**
     * The part that is animated on show and dismiss; may be null.
     */
    public abstract View getContainer();

    /**
     * A shadow behind the content that fades with it; may be null.
     */
    public abstract View getBackgroundShadow();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        fade(getContainer(), 0f, 1f, null);
        fade(getBackgroundShadow(), 0f, 1f, null);
    }

    @Override
    public void dismiss() {
        View container = getContainer();
        if (container == null || !isShowing()) {
            dismissWithoutAnimation();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        fade(getBackgroundShadow(), 1f, 0f, null);
        fade(container, 1f, 0f, this::dismissWithoutAnimation);
    }

    public void dismissWithoutAnimation() {
        dismissing = false;
        super.dismiss();
    }

    private static void fade(View view, float from, float to, Runnable end) {
        if (view == null) {
            return;
        }
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(ANIMATION_TIME).withEndAction(end).start();
    }
}
