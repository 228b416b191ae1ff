/*
 * Fills rows of OnMicBean through BaseQuickAdapter. The constructor takes the row layout, which
 * must contain tv_name and iv_avatar, and convert sets each row's name and loads its avatar.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.widget.ImageView;

import app.core.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.live.ui.bean.OnMicBean;
import com.quavalia.meeting.R;

public class PeopleManageMicMemberAdapter extends BaseQuickAdapter<OnMicBean, BaseViewHolder> {


    public PeopleManageMicMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, OnMicBean item) {
        helper.setText(R.id.tv_name, item.userName);
        ImageView imageView = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().loadImage(imageView, item.avatar);
    }
}
