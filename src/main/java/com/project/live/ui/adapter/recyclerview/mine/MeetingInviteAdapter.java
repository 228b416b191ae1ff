/*
 * Renders invitation rows from InviteLetterBean in one of two modes, fixed by the type passed to
 * the constructor. In type 1 the row shows how many invitations were sent, with the count
 * highlighted in blue and the status badge hidden. In any other type it shows a meeting-type icon
 * and a colored badge for the meeting state. Icons are loaded on first use and cached in fields
 * shared by all rows. Since type is set only in the constructor, every row of one adapter takes
 * the same branch, so the type-1 changes to padding and visibility never need undoing.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.BitmapUtils;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;

import com.project.live.ui.bean.InviteLetterBean;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class MeetingInviteAdapter extends BaseRecyclerAdapter<InviteLetterBean, MeetingInviteAdapter.MeetingInviteViewHolder> {
    private final String TAG = MeetingInviteAdapter.class.getSimpleName();
    /**
     * Chosen once at construction; 1 selects the sent-count layout.
     */
    private int type;
    private Drawable iconWait, iconInProgress, iconEnd, iconCompany, iconPeople;

    public MeetingInviteAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Colors length characters starting at index 4, which is where the number begins after the
     * four-character prefix "成功发出". For a count of 25 the text is "成功发出25份邀请函" and the span covers
     * indices 4 and 5, the two digits. SPAN_INCLUSIVE_INCLUSIVE also extends the span to text
     * later inserted at either edge.
     */
    private SpannableString formatText(String target, int length) {
        SpannableString spannableString = new SpannableString(target);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3296FD));
        spannableString.setSpan(colorSpan, 4, 4 + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public int getType() {
        return type;
    }

    @Override
    public void bindView(MeetingInviteViewHolder holder, int position, InviteLetterBean mode) {
        // Row data is read from the list at position rather than taken from the mode argument.
        InviteLetterBean bean = getList().get(position);

        holder.tvTitle.setText(bean.getMeetingName());
        // A start time of "10:00" with 12 participants shows as "10:00/12人".
        holder.tvDate.setText(bean.getStartTime() + "/" + bean.getTotalNumber() + "人");

        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getSmallPicture());


        if (type == 1) {
            holder.tvCompany.setCompoundDrawables(null, null, null, null);
            // The padding is removed along with the icon, so no gap is left before the text.
            holder.tvCompany.setCompoundDrawablePadding(0);
            holder.tvStatus.setPadding(0, 0, 0, 0);
            // INVISIBLE keeps the badge's space, so type-1 rows keep the same layout width as the
            // other mode.
            holder.tvStatus.setVisibility(View.INVISIBLE);

            String target = String.format("成功发出%d份邀请函", bean.getSuccessSend());
            // This is the digit count of the number, so 7 gives 1 and 125 gives 3, and it becomes
            // the span length passed to formatText.
            int length = String.valueOf(bean.getSuccessSend()).length();
            holder.tvCompany.setText(formatText(target, length));
            holder.tvCompany.setCompoundDrawables(null, null, null, null);
        } else {
            // Cleared first because holders are recycled, so meeting types other than 2 and 3 show
            // no icon instead of one from an earlier row.
            holder.tvCompany.setCompoundDrawables(null, null, null, null);
            // Type 3 gets the company icon and type 2 gets the people icon.
            if (Integer.valueOf(bean.getType()) == 3) {
                if (this.iconCompany == null) {
                    this.iconCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_company);
                }
                holder.tvCompany.setCompoundDrawables(this.iconCompany, null, null, null);
            }
            if (Integer.valueOf(bean.getType()) == 2) {
                if (this.iconPeople == null) {
                    this.iconPeople = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_people);
                }
                holder.tvCompany.setCompoundDrawables(this.iconPeople, null, null, null);
            }
            holder.tvCompany.setText(bean.getMeetingName());

            // 1 = not started, 2 = in progress, 3 = complete, 4 = cancelled
            switch (bean.getMeetingState()) {
                // Each case sets icon, text, color and background together so a recycled badge
                // does not mix two states. The default case leaves the badge untouched.
                case 1:
                    if (this.iconWait == null) {
                        this.iconWait = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_wait);
                    }
                    holder.tvStatus.setCompoundDrawables(this.iconWait, null, null, null);
                    holder.tvStatus.setText(R.string.status_not_start);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_ffb994_corner_12dp_stroke_fff0e6);
                    break;
                case 2:
                    if (this.iconInProgress == null) {
                        this.iconInProgress = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_in_progress);
                    }
                    holder.tvStatus.setCompoundDrawables(this.iconInProgress, null, null, null);
                    holder.tvStatus.setText(R.string.status_in_progress);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_3296FD));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_addeff_corner_12dp_stroke_f0faff);
                    break;
                case 3:
                    if (this.iconEnd == null) {
                        this.iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                    }
                    holder.tvStatus.setCompoundDrawables(this.iconEnd, null, null, null);
                    holder.tvStatus.setText(R.string.status_complete);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                    break;
                // Cancelled shares the completed icon, color and background, and only the label
                // changes.
                case 4:
                    if (this.iconEnd == null) {
                        this.iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                    }
                    holder.tvStatus.setCompoundDrawables(this.iconEnd, null, null, null);
                    holder.tvStatus.setText(R.string.status_cancel);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public MeetingInviteViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new MeetingInviteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_invite_layout, parent, false));
    }

    public static class MeetingInviteViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivAvatar;
        public TextView tvDate;
        public TextView tvCompany;
        public CornerTextView tvStatus;

        public MeetingInviteViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
