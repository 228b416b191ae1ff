/*
 * Draws a topic card as a full-size background image with a title in the top-left corner, and
 * reports clicks together with the topic identifier held in tid. The constructors build both
 * children once. Clicks reach OnTopicClickListener only through the wrapper installed by
 * setOnClickListener.
 */
package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;

/**
 *  主题话题卡片
 */

public class TopicView extends ConstraintLayout {

    public static final String TAG = TopicView.class.getSimpleName();

    public ImageView backgroundView;

    public TextView  titleView;

    public String tid;// 话题标识

    public OnTopicClickListener topicClickListener;

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {

        backgroundView = new ImageView(getContext());
        LayoutParams background = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(background);
        // The background is added first so the title, added later, is drawn above it.
        addView(backgroundView);

        titleView = new TextView(getContext());
        LayoutParams text = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // constraints to the parent (id 0)
        text.leftToLeft = 0;
        text.topToTop = 0;
        text.topMargin = DensityUtils.dp2px(18);
        text.leftMargin = DensityUtils.dp2px(14);
        titleView.setLayoutParams(text);
        addView(titleView);
    }


    /**
     * These overloads take a drawable resource id or a URL loaded through ImageLoader. Both draw
     * into backgroundView rather than the view's own background, and both do nothing before
     * initViews has run.
     */
    public void setBackground(int resId) {
        if (backgroundView != null) {
            backgroundView.setImageResource(resId);
        }
    }

    public void setBackground(String url) {
        if (backgroundView != null) {
            ImageLoader.getInstance().loadImage(backgroundView, url);
        }
    }


    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The wrapper runs the given listener first and then the topic callback with tid as read
        // at click time, so calling setTid after this still takes effect. Passing null still
        // installs the wrapper, which makes the card clickable and keeps the topic callback
        // working.
        super.setOnClickListener(v -> {
            if (l != null) {
                l.onClick(v);
            }
            if (topicClickListener != null) {
                topicClickListener.onTopicClick(tid);
            }
        });
    }

    public interface OnTopicClickListener {
        void onTopicClick(String tid);
    }
}
