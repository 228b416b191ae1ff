/*
 * Renders each tool item as a row showing its title text and icon resource, using the layout
 * passed to the constructor.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalia.meeting.R;

import app.toolbox.ToolItem;

public class MarketingMeetingAdapter extends BaseQuickAdapter<ToolItem, BaseViewHolder> {
    public MarketingMeetingAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * The constructor's layout must contain both view ids set here.
     */
    @Override
    public void convert(BaseViewHolder helper, ToolItem item) {
        helper.setText(R.id.tv_item_bottom_dialog_function_name, item.title)
                .setImageResource(R.id.iv_item_bottom_dialog_function_pic, item.iconRes);
    }
}
