/*
 * All its state is one boolean that drawing reads: the click listener set in the constructor flips
 * it, repaints and calls the listener, while setChecked only changes it and repaints. The default
 * size is 48 by 28 dp, and the track and thumb scale with the height left after padding.
 */
package com.project.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it and tells the
 * OnCheckedChangeListener; setChecked changes the state without telling it, so a screen can show
 * a state it loaded without sending it back.
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#006AFE");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");
    private static final int COLOR_SHADOW = Color.parseColor("#33000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private boolean shadowEffect;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The state flips before the listener runs, so isChecked() inside the callback already
        // returns the new value.
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value skips the redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setShadowEffect(boolean shadowEffect) {
        this.shadowEffect = shadowEffect;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 48 by 28 dp unless the parent's spec demands another size; at density
        // 3 that is 144 by 84 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the vertical padding shrinks the height; the track spans the full width between
        // left and right padding.
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + height);
        // A radius of half the height turns both ends of the track into semicircles.
        float radius = height / 2;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb centre sits one radius in from the end matching the state: the right end when
        // checked, the left end otherwise.
        float cx = checked ? track.right - radius : track.left + radius;
        // The thumb is inset height/14 from the track edge: height 84 px gives track radius 42 and
        // thumb radius 36.
        float thumb = radius - height / 14;
        if (shadowEffect) {
            paint.setColor(COLOR_SHADOW);
            // The shadow is drawn first and shifted down by height/20 (4.2 px at height 84), so
            // the white thumb drawn next leaves only its lower rim showing.
            canvas.drawCircle(cx, track.centerY() + height / 20, thumb, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumb, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
