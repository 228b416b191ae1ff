/*
 * An EditText that keeps its normal input handling but paints its own face. onDraw never calls
 * super, so the field's own text, hint and cursor are not drawn. Instead, BOX_COUNT square
 * outlines are centered in the view, with each typed character centered in its box. The
 * constructor limits input to BOX_COUNT digits, and a TextWatcher reports the code when its length
 * reaches BOX_COUNT.
 */
package com.project.live.view.split;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import app.lib.ui.widget.split.OnInputListener;

/**
 * Verification-code input drawn as BOX_COUNT boxes with one digit each. The typed text itself
 * is hidden; once every box is filled the OnInputListener gets the whole code.
 */
public class SplitEditTextView extends androidx.appcompat.widget.AppCompatEditText {

    public static final int BOX_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Caps typed and pasted text at BOX_COUNT characters, keeping the first ones.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setBackground(null);
        setMinHeight((int) (48 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#99A2A3A5"));
        textPaint.setColor(Color.parseColor("#171A1D"));
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly BOX_COUNT characters, so deleting a
                // digit and typing it again reports the code again.
                if (s.length() == BOX_COUNT && onInputListener != null) {
                    onInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The box side is the smaller of the width share and the height minus the stroke. With
        // width 360, height 48 and density 1, these are (360 - 40) / 6 ≈ 53.3 and 47, so the side
        // is 47.
        float size = Math.min((getWidth() - gap * (BOX_COUNT - 1)) / BOX_COUNT, getHeight() - boxPaint.getStrokeWidth());
        // Centers the row; in the same example (360 - 282 - 40) / 2 = 19 px is left on each side.
        float left = (getWidth() - size * BOX_COUNT - gap * (BOX_COUNT - 1)) / 2;
        float top = (getHeight() - size) / 2;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < BOX_COUNT; i++) {
            box.set(left, top, left + size, top + size);
            canvas.drawRect(box, boxPaint);
            if (i < text.length()) {
                // ascent is negative and descent positive, so subtracting half their sum puts the
                // glyph's middle on the box center.
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            }
            left += size + gap;
        }
    }
}
