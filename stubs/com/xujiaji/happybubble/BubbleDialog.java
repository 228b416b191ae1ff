// Stand-in for HappyBubble's BubbleDialog: a dialog holding the content in a BubbleLayout, placed beside the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private BubbleLayout bubble;
    private View content;
    private View clickedView;
    private List<Position> positions = Arrays.asList(Position.BOTTOM);
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        bubble = new BubbleLayout(context);
    }

    public <T extends BubbleDialog> T addContentView(View view) {
        content = view;
        return (T) this;
    }

    public <T extends BubbleDialog> T setBubbleLayout(BubbleLayout layout) {
        bubble = layout;
        return (T) this;
    }

    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        return (T) this;
    }

    public <T extends BubbleDialog> T setPosition(Position... positions) {
        this.positions = Arrays.asList(positions);
        return (T) this;
    }

    /** The bubble keeps the given side here. */
    public <T extends BubbleDialog> T autoPosition(Auto auto) {
        return (T) this;
    }

    /**
     * Does nothing here. In HappyBubble it moves the bubble up when the soft keyboard shows.
     */
    public <T extends BubbleDialog> T softShowUp() {
        return (T) this;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void show() {
        if (content != null && content.getParent() == null) {
            bubble.addView(content);
            setContentView(bubble);
        }
        if (clickedView != null) {
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The place is set once, from the clicked view's screen position and the bubble's
            // measured size. Unlike HappyBubble, it is not checked to fit on screen, and no arrow
            // is drawn.
            params.x = positions.contains(Position.RIGHT) ? at[0] + clickedView.getWidth() - bubble.getMeasuredWidth()
                    : positions.contains(Position.LEFT) && !positions.contains(Position.BOTTOM) && !positions.contains(Position.TOP)
                    ? at[0] - bubble.getMeasuredWidth() : at[0];
            params.y = (positions.contains(Position.TOP) ? at[1] - bubble.getMeasuredHeight()
                    : positions.contains(Position.BOTTOM) ? at[1] + clickedView.getHeight() : at[1]) + offsetY;
            getWindow().setAttributes(params);
        }
        super.show();
    }
}
