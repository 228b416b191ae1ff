/*
 * Draws a text view over a rounded-rectangle fill and an optional rounded outline, both painted
 * with its own Paint. Radius, fill color, outline flag, outline color and width come from XML
 * attributes; each setter changes one of them and calls invalidate so the next draw uses it.
 */
package com.project.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.project.common.ui.DelayClickTextView;
import com.quavalia.meeting.R;

public class CornerTextView extends DelayClickTextView {

    public Context context;
    /**
     * One Paint is reused for both the fill and the outline; draw resets style and color before
     * each pass.
     */
    public Paint paint = new Paint();
    // 描边宽度
    public float strokeWidth = 0;
    // 描边颜色
    public int strokeColor = 0;
    // 是否描边
    public boolean stroke = false;

    public float radius = 0;

    public int cornerColor;

    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerTextView);
        // Both color defaults have zero alpha, so nothing shows until a color is given; the stroke
        // width defaults to the dp_1 dimension.
        radius = typedArray.getDimension(1, 0);
        cornerColor = typedArray.getColor(0,
                Color.parseColor("#00000000"));
        strokeColor = typedArray.getColor(3,
                Color.parseColor("#00000000"));
        stroke = typedArray.getBoolean(2, false);
        strokeWidth = typedArray.getDimension(4,
                context.getResources().getDimension(R.dimen.dp_1));
        typedArray.recycle();
        init();
    }

    /**
     * Painting the shapes before super.draw places them beneath the regular background and the
     * text.
     */
    @Override
    public void draw(Canvas canvas) {
        // 画背景
        canvas.save();
        // The fill covers the whole measured size, so on a 100 x 40 view it spans 0 to 100 by 0 to
        // 40.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = this.getMeasuredWidth();
        rectF.top = 0;
        rectF.bottom = this.getMeasuredHeight();
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.restore();

        // The outline rectangle is inset by strokeWidth; with width 100 and strokeWidth 2 it runs
        // from 2 to 98, and since a stroke is centered on its path, the left line covers 1 to 3.
        if (stroke) {
            // 画描边
            rectF.left = 0 + strokeWidth;
            rectF.right = this.getMeasuredWidth() - strokeWidth;
            rectF.top = 0 + strokeWidth;
            rectF.bottom = this.getMeasuredHeight() - strokeWidth;

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rectF, radius, radius, paint);

        }
        super.draw(canvas);
    }

    /**
     * Only turns on anti-aliasing; the setters repeat this call, which has no further effect.
     */
    public final void init() {
        paint.setAntiAlias(true);// 抗锯齿
    }

    public void setCornerBackground(int backgroundColor) {
        this.cornerColor = backgroundColor;
        init();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStoke(boolean stoke) {
        this.stroke = stoke;
        init();
        invalidate();
    }

    public void setStokeColor(int stokeColor) {
        this.strokeColor = stokeColor;
        init();
        invalidate();
    }

    public void setStokeWidth(float stokeWidth) {
        this.strokeWidth = stokeWidth;
        init();
        invalidate();
    }

}
