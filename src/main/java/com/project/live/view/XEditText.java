/*
 * A compat EditText with two optional callbacks and a getter for the text without whitespace.
 * Every constructor runs init, which registers one internal TextWatcher for the view's lifetime.
 * That watcher forwards each of the three text events to whatever TextChangeListener is set at
 * that moment, so the listener can be set, replaced or cleared at any time. Cut and paste from the
 * context menu are reported separately through onTextContextMenuItem.
 */
package com.project.live.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone-number EditText. getTextEx gives the text without the blanks a user may type or paste
 * between digit groups; the text-change listener and the clip listener (run after a cut or
 * paste has changed the text) let the forms re-check their input.
 */
public class XEditText extends androidx.appcompat.widget.AppCompatEditText {

    /**
     * Null until set; while null, the forwarded text events are dropped.
     */
    private TextChangeListener textChangeListener;
    private EditTextClipListener clipListener;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * The text with every whitespace character removed.
     */
    public String getTextEx() {
        // In Java regex, \s matches space, tab, line feed, carriage return, form feed and vertical
        // tab, so "123 4567" becomes "1234567"; a null Editable gives "".
        return getText() == null ? "" : getText().toString().replaceAll("\\s", "");
    }

    public void setOnXTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setEditTextClipListener(EditTextClipListener clipListener) {
        this.clipListener = clipListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first, so onClip sees the text already changed. The menu result is returned
        // unchanged, and other items such as copy never call onClip.
        boolean result = super.onTextContextMenuItem(id);
        if ((id == android.R.id.paste || id == android.R.id.cut) && clipListener != null) {
            clipListener.onClip();
        }
        return result;
    }

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface EditTextClipListener {
        void onClip();
    }
}
