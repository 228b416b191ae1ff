/*
 * Clips the children's drawing to a pill that fills the view; the shape is rebuilt on every draw
 * from the current size.
 */
package com.project.live.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose content is cut to a pill: the corner radius is half its shorter side.
 */
public class RoundFrameLayout extends FrameLayout {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Half the shorter side makes the short ends semicircles: 200 x 80 gives radius 40.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        // Clipping inside dispatchDraw affects only the children; the layout's own background is
        // drawn earlier and stays square.
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        // Restoring drops the clip, so anything drawn after the children is not cut.
        canvas.restore();
    }
}
