/*
 * Clips the image to a rounded rectangle built on every onDraw from the view's current size and
 * the eight radius values. The setters only change those values and invalidate. All radii start at
 * 0, so the image stays square until a setter runs.
 */
package com.project.live.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners. setRadius rounds all four corners; setTopLeftRadius and the
 * other corner setters then change that one corner alone.
 */
public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Corner radii in px, in the order top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    /**
     * Writes both the x and y radius of the corner, so the corner stays a circular arc.
     */
    public void setTopLeftRadius(int radius) {
        radii[0] = radius;
        radii[1] = radius;
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        radii[2] = radius;
        radii[3] = radius;
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        radii[4] = radius;
        radii[5] = radius;
        invalidate();
    }

    public void setBottomLeftRadius(int radius) {
        radii[6] = radius;
        radii[7] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        // Rebuilt on each draw, so a size change needs no extra step.
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        // Only super.onDraw is clipped; the background is drawn before onDraw and keeps square
        // corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
