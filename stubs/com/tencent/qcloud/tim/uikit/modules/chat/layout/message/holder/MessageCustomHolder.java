// Stand-in for TUIKit's MessageCustomHolder: one chat row built in code, rebuilt on every bind because the app's
// draw listener may change or empty it: time / [left icon] (name, content frame, read mark) [right icon].
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
    public FrameLayout msgContentFrame;
    public View leftUserIcon;
    public View rightUserIcon;
    public TextView isReadText;
    public TextView nameText;
    public TextView timeText;

    public MessageCustomHolder(Context context) {
        super(new LinearLayout(context));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) itemView).setOrientation(LinearLayout.VERTICAL);
    }

    /** Builds an empty row; self puts the icon and bubble on the right. Sizes in pixels. */
    public void build(boolean self, int avatarSize, float avatarRadius) {
        LinearLayout root = (LinearLayout) itemView;
        root.removeAllViews();
        Context context = root.getContext();
        int pad = avatarSize / 5;
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        root.addView(timeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout row = new RelativeLayout(context);
        row.setPadding(pad, pad, pad, pad);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftUserIcon = icon(row, avatarSize, avatarRadius, RelativeLayout.ALIGN_PARENT_LEFT);
        rightUserIcon = icon(row, avatarSize, avatarRadius, RelativeLayout.ALIGN_PARENT_RIGHT);
        (self ? leftUserIcon : rightUserIcon).setVisibility(View.GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(self ? Gravity.END : Gravity.START);
        content.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, (self ? rightUserIcon : leftUserIcon).getId());
        row.addView(content, lp);
        nameText = new TextView(context);
        msgContentFrame = new FrameLayout(context);
        msgContentFrame.setPadding(pad, pad, pad, pad);
        isReadText = new TextView(context);
        content.addView(nameText);
        content.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(isReadText);
    }

    private static View icon(RelativeLayout row, int size, float radius, int side) {
        View icon = new View(row.getContext());
        icon.setId(View.generateViewId());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFF9AA5B1);
        shape.setCornerRadius(radius);
        icon.setBackground(shape);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(side);
        row.addView(icon, lp);
        return icon;
    }

    @Override
    public void addMessageItemView(View view) {
        msgContentFrame.setBackground(null);
        addMessageContentView(view);
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }
}
