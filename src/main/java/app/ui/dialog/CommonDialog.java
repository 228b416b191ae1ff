/*
 * Builds a general-purpose dialog around an inflated layout. Builder inflates the layout, fills
 * its views immediately and records the cancel flags, gravity and an optional theme. create copies
 * these into a CommonDialog, which applies them to its window in onCreate when it is first shown.
 * The builder does not set fullWidth, so changing the width mode requires calling setFullWidth
 * before the first show.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.image.ImageLoader;

public class CommonDialog extends Dialog {
    public View contentView;
    public Context context;
    public boolean canceledOnTouchOutside;
    public boolean cancelable = true;
    /**
     * Read only in onCreate, which runs once on the first show, so later changes do not reach the
     * window.
     */
    public boolean fullWidth = true;
    public int gravity;

    /**
     * Uses the platform default dialog theme; the second constructor takes the theme chosen in the
     * builder.
     */
    public CommonDialog(Builder builder) {
        super(Builder.getContext(builder));
        context = Builder.getContext(builder);
        canceledOnTouchOutside = Builder.isCanceledOnTouchOutside(builder);
        cancelable = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
        gravity = Builder.getGravity(builder);
    }

    public CommonDialog(Builder builder, int themeResId) {
        super(Builder.getContext(builder), themeResId);
        context = Builder.getContext(builder);
        canceledOnTouchOutside = Builder.isCanceledOnTouchOutside(builder);
        cancelable = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
        gravity = Builder.getGravity(builder);
    }

    /**
     * Searches the builder's inflated layout, so it throws NullPointerException if the builder
     * never set a content view.
     */
    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void setFullWidth(boolean mFullWidth) {
        this.fullWidth = mFullWidth;
    }

    /**
     * Kept in the fields too, because onCreate applies them again.
     */
    public void setOutsideCancelable(boolean cancel) {
        canceledOnTouchOutside = cancel;
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * Like setOutsideCancelable, it also stores the flag so that the value reapplied in onCreate
     * matches.
     */
    public void setClosable(boolean cancel) {
        cancelable = cancel;
        setCancelable(cancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;
        // Height always wraps the content; only the width depends on fullWidth.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (fullWidth) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialogWindow.setAttributes(lp);
    }

    /**
     * Setters that look up views (text, color, click, visibility, image) need setContentView to
     * have been called first. Each view id must exist in that layout.
     */
    public static final class Builder {
        public Context context;
        public boolean canceledOnTouchOutside;
        public boolean cancelable = true;
        /**
         * Only the view most recently found by the text setters is kept. Each setter looks its
         * view up again by id.
         */
        public TextView textView, secondaryTextView;
        public View contentView;
        /**
         * A themeResId of -1 means no theme was chosen, and create uses that to pick the
         * constructor. Gravity defaults to CENTER.
         */
        public int themeResId = -1, gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public Builder setThemeResId(int resId) {
            this.themeResId = resId;
            return this;
        }

        /**
         * setTheme and setStyle are aliases of setThemeResId, just as setLayout, addClickListener
         * and build are aliases of their counterparts.
         */
        public Builder setTheme(int resId) { return setThemeResId(resId); }

        public Builder setStyle(int resId) { return setThemeResId(resId); }

        public Builder setContentView(int contentViewId) {
            // Inflated without a parent, so the layout_ attributes on the layout's root are
            // ignored. This must be called before any setter that looks up views.
            contentView = LayoutInflater.from(context).inflate(contentViewId, null, false);
            return this;
        }

        public Builder setLayout(int contentViewId) { return setContentView(contentViewId); }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder setText(String text, int id) {
            textView = contentView.findViewById(id);
            textView.setText(text);
            return this;
        }

        public Builder setLinkText(CharSequence text, int id) {
            textView = contentView.findViewById(id);
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return this;
        }

        public Builder setScrollableText(String text, int id, boolean setScrollable) {
            textView = contentView.findViewById(id);
            textView.setText(text);
            if (setScrollable) {
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            return this;
        }

        public Builder setTextColor(int colorID, int id) {
            textView = contentView.findViewById(id);
            // colorID is a color resource id, resolved through Resources.getColor, not a color
            // value.
            textView.setTextColor(context.getResources().getColor(colorID));
            return this;
        }

        public Builder setSecondaryText(String text, int id) {
            secondaryTextView = contentView.findViewById(id);
            secondaryTextView.setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
            contentView.findViewById(viewId).setOnClickListener(onClickListener);
            return this;
        }

        public Builder addClickListener(int viewId, View.OnClickListener onClickListener) { return setOnClickListener(viewId, onClickListener); }

        public Builder setVisibility(int viewID, int visibility) {
            contentView.findViewById(viewID).setVisibility(visibility);
            return this;
        }

        public Builder setGravity(int mGravity) {
            gravity = mGravity;
            return this;
        }

        /**
         * Throws NullPointerException if imageViewId is not in the layout, like the other view
         * setters.
         */
        public Builder setImage(int imageViewId, String imageUri) {
            ImageView imageView = contentView.findViewById(imageViewId);
            ImageLoader.getInstance().loadImage(imageView, imageUri);
            return this;
        }

        /**
         * The dialog is only configured here; window attributes are applied later in its onCreate.
         */
        public CommonDialog create() {
            if (themeResId != -1) {
                return new CommonDialog(this, themeResId);
            } else {
                return new CommonDialog(this);
            }
        }

        public CommonDialog build() { return create(); }
    }
}
