/*
 * Binds course play-history rows: the cover image, category name, title, how far playback got, and
 * a badge for the video type. The base adapter creates view-binding holders in newView and calls
 * bindView for each record. The adapter keeps no state of its own.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CoursePlayRecordItemBinding;
import app.common2.TimeUtils;
import com.project.live.ui.bean.CoursePlayRecordBean;
import com.quavalia.meeting.R;

public class CoursePlayRecordAdapter extends BaseRecyclerAdapter<CoursePlayRecordBean, CoursePlayRecordAdapter.APlayRecordViewHolder> {
    private static final String TAG = "CoursePlayRecordAdapter";

    public CoursePlayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(APlayRecordViewHolder holder, int position, CoursePlayRecordBean item) {
        ImageLoader.getInstance().loadImage(holder.getBinding().avatarImage, item.getCoverUrl());
        holder.getBinding().titleText.setText(item.getClassifyName());
        holder.getBinding().subTitleText.setText(item.getTitle());
        // getTimes must hold a decimal integer string, because Integer.parseInt throws on anything
        // else, such as an empty string or a decimal point; the parsed value is passed to
        // TimeUtils.formatSeconds.
        holder.getBinding().timeText.setText("观看到：" + TimeUtils.formatSeconds(Integer.parseInt(item.getTimes())));
        //视频类型：2付费 3专属
        switch (item.getVideoType()) {
            case 3:
                holder.getBinding().tipsText.setVisibility(View.VISIBLE);
                holder.getBinding().tipsText.setBackgroundResource(R.drawable.bg_f42faf_a319d9_corner_6dp_tl_br);
                holder.getBinding().tipsText.setText("专属");
                break;
            case 2:
                holder.getBinding().tipsText.setVisibility(View.VISIBLE);
                holder.getBinding().tipsText.setBackgroundResource(R.drawable.bg_ff3a01_fe810a_corner_6dp_tl_br);
                holder.getBinding().tipsText.setText("付费");
                break;
            case 1:
                holder.getBinding().tipsText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public APlayRecordViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        // The binding is inflated with attachToRoot false, so the RecyclerView attaches the row
        // itself.
        return new APlayRecordViewHolder(CoursePlayRecordItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    public class APlayRecordViewHolder extends BindingViewHolder<CoursePlayRecordItemBinding> {

        public APlayRecordViewHolder(CoursePlayRecordItemBinding binding) {
            super(binding);
        }
    }
}
