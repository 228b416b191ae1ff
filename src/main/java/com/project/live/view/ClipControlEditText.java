/*
 * Lets a listener hear about cut, copy and paste picked from the text context menu, while the edit
 * text still performs the action itself.
 */
package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;

public class ClipControlEditText extends androidx.appcompat.widget.AppCompatEditText {

    public final String tag = ClipControlEditText.class.getSimpleName();

    /**
     * May be null, in which case each callback is skipped.
     */
    public ClipListener clipListener;

    public void setEditTextClipListener(ClipListener clipListener) {
        this.clipListener = clipListener;
    }

    public ClipControlEditText(Context context) {
        super(context);
    }

    public ClipControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipControlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is told before super handles the item, and is told even if super then fails;
     * any other id goes straight to super, whose return value is passed back.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.cut:
                if (clipListener != null){
                    clipListener.onCut();
                }
                break;
            case android.R.id.copy:
                if (clipListener != null){
                    clipListener.onCopy();
                }
                break;
            case android.R.id.paste:
                if (clipListener != null){
                    clipListener.onPaste();
                }
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface ClipListener {
        void onCut();

        void onCopy();

        void onPaste();
    }
}
