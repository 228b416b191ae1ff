/*
 * Shows meeting manager settings as expandable groups in a grouped RecyclerView. Each
 * ManagerSettingResultBean is one group: a header with title, explanation and a filled/total
 * count, friend tiles as children, and an empty footer. Expansion state is stored on the bean, so
 * getChildrenCount reports zero for a collapsed group, and expandGroup and collapseGroup flip the
 * flag before notifying. Groups whose admin number is ADMIN02 draw numbered slots that may be
 * empty, with an add hint and a panorama toggle. Other groups draw avatar-and-name tiles whose
 * rounded corners depend on spanCount. Avatar, delete and panorama taps go to OnActionListener.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.common.ui.CircleImageView;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingManagerResultAdapter extends com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter {

	private final String TAG = MeetingManagerResultAdapter.class.getSimpleName();

	/**
	 * Each group bean carries its own child list and its expand flag. setList and the second
	 * constructor store the caller's list reference, so later edits to that list show up here
	 * after a notify.
	 */
	private List<ManagerSettingResultBean> list = new ArrayList<>();
	private OnActionListener onActionListener;
	/**
	 * Used only to choose corner backgrounds for non-ADMIN02 children, and not applied to any
	 * layout manager here. The caller keeps it equal to the grid's column count; the default is 5.
	 */
	private int spanCount = 5;

	public MeetingManagerResultAdapter(Context context) {
		super(context);
	}

	public MeetingManagerResultAdapter(Context context, List<ManagerSettingResultBean> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getHeaderLayout(int viewType) {
		return R.layout.item_manager_setting_result_header_layout;
	}

	@Override
	public int getChildLayout(int viewType) {
		return R.layout.item_manager_setting_result_normal_layout;
	}

	@Override
	public int getFooterLayout(int viewType) {
		return R.layout.item_default_footer_layout;
	}

	@Override
	public boolean hasHeader(int groupPosition) {
		// Every group gets a header, so the header is also what remains visible when a group is
		// collapsed.
		return true;
	}

	@Override
	public void onBindHeaderViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {
		ManagerSettingResultBean bean = list.get(groupPosition);
		((TextView) holder.get(R.id.tv_title)).setText(bean.getTitle().getName());
		((TextView) holder.get(R.id.tv_sub_title)).setText(bean.getTitle().getExplain());
		// For ADMIN02 the count includes only slots that have a user number, so 5 slots with 2
		// filled shows 2 against the title's number. The loop reads getList() directly, so the
		// count stays correct while collapsed. Other groups use getChildrenCount, which drops to 0
		// when collapsed.
		if (list.get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
			// 只统计已设置用户的场景
			int num = 0;
			for (int i = 0; i < list.get(groupPosition).getList().size(); i++) {
				if (!TextUtils.isEmpty(list.get(groupPosition).getList().get(i).getUserNo())) {
					num++;
				}
			}
			((TextView) holder.get(R.id.tv_num)).setText(String.format(ResourceUtils.getString(R.string.manager_number), num, bean.getTitle().getNumber()));
		} else {
			((TextView) holder.get(R.id.tv_num)).setText(String.format(ResourceUtils.getString(R.string.manager_number), getChildrenCount(groupPosition), bean.getTitle().getNumber()));
		}
		// With no visible children (empty or collapsed) the header is a fully rounded card.
		// Otherwise only its top corners are rounded, so the child rows below complete the card.
		if (getChildrenCount(groupPosition) == 0) {
			holder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
		} else {
			holder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_tl_10dp_tr_10dp);
		}
	}

	@Override
	public boolean hasFooter(int groupPosition) {
		// A footer is added for every group, but it has nothing to bind; its layout is static.
		return true;
	}

	@Override
	public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The grouped adapter base lays out children from this count, so returning 0 is what hides
		// a collapsed group's rows.
		if (!isExpand(groupPosition)) {
			return 0;
		}
		List<FriendListBean.Friend> list = this.list.get(groupPosition).getList();
		// A null child list counts as an empty group rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public void onBindChildViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
		// Listeners are set again on every bind. Each lambda looks up the bean at tap time using
		// the group and child positions from the last bind.
		holder.get(R.id.iv_delete).setOnClickListener(v -> {
			if (onActionListener != null) {
				onActionListener.onDelete(list.get(groupPosition).getList().get(childPosition), groupPosition, childPosition);
			}
		});
		holder.get(R.id.iv_avatar).setOnClickListener(v -> {
			if (onActionListener != null) {
				onActionListener.onClick(list.get(groupPosition).getList().get(childPosition), groupPosition, childPosition);
			}
		});
		if (list.get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
			// An empty user number marks an unfilled slot: a grey circle with no image, a hidden
			// delete icon that still takes its space, a visible add hint and a collapsed name.
			if (TextUtils.isEmpty(list.get(groupPosition).getList().get(childPosition).getUserNo())) {
				((CircleImageView) holder.get(R.id.iv_avatar)).setBackgroundResource(R.drawable.bg_99a2a3a5_circle);
				((CircleImageView) holder.get(R.id.iv_avatar)).setImageResource(0);
				holder.get(R.id.iv_delete).setVisibility(View.INVISIBLE);
				holder.get(R.id.iv_add_hint).setVisibility(View.VISIBLE);
				holder.get(R.id.tv_name).setVisibility(View.GONE);
			} else {
				holder.get(R.id.iv_delete).setVisibility(View.VISIBLE);
				holder.get(R.id.tv_name).setVisibility(View.VISIBLE);
				holder.get(R.id.iv_add_hint).setVisibility(View.INVISIBLE);
				ImageLoader.getInstance().loadImage((ImageView) holder.get(R.id.iv_avatar), list.get(groupPosition).getList().get(childPosition).getAvatar());
				((TextView) holder.get(R.id.tv_name)).setText(list.get(groupPosition).getList().get(childPosition).getUserName());
			}
			holder.get(R.id.tv_title_hint).setVisibility(View.VISIBLE);
			// ADMIN02 children use a plain white background instead of the corner tiles used by
			// other groups.
			holder.get(R.id.cl_layout).setBackgroundColor(ResourceUtils.getColor(R.color.white));
			final TextView textView = (TextView) holder.get(R.id.tv_vr_hint);
			textView.setOnClickListener(v -> {
				if (onActionListener != null) {
					onActionListener.onPanorama(list.get(groupPosition).getList().get(childPosition), groupPosition, childPosition);
				}
			});
			// A panorama-on slot shows blue text with the choice icon. Otherwise the text is faded
			// and the icon is removed, so a recycled row loses any earlier check mark.
			if (list.get(groupPosition).getList().get(childPosition).isPanorama()) {
				textView.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
				textView.setCompoundDrawables(BitmapUtils.getDrawable(mContext, R.drawable.list_icon_choice), null, null, null);
			} else {
				textView.setTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
				textView.setCompoundDrawables(null, null, null, null);
			}
			((TextView) holder.get(R.id.tv_title_hint)).setText("场景" + (childPosition + 1));
			holder.get(R.id.tv_vr_hint).setVisibility(View.VISIBLE);
		} else {
			// Holders are recycled across groups, so this branch resets every view that the
			// ADMIN02 branch may have changed: hint texts, add hint, delete icon and name.
			final FriendListBean.Friend bean = list.get(groupPosition).getList().get(childPosition);
			((TextView) holder.get(R.id.tv_name)).setText(bean.getUserName());
			((TextView) holder.get(R.id.tv_name)).setVisibility(View.VISIBLE);
			holder.get(R.id.iv_delete).setVisibility(View.VISIBLE);
			holder.get(R.id.tv_title_hint).setVisibility(View.GONE);
			holder.get(R.id.tv_vr_hint).setVisibility(View.GONE);
			holder.get(R.id.iv_add_hint).setVisibility(View.INVISIBLE);
			// Clears the grey circle background that an empty ADMIN02 slot may have left on this
			// holder.
			holder.get(R.id.iv_avatar).setBackgroundResource(0);
			ImageLoader.getInstance().loadImage((ImageView) holder.get(R.id.iv_avatar), bean.getAvatar());
			// With spanCount 5, children 0, 5, 10 get a rounded bottom-left and children 4, 9, 14
			// a rounded bottom-right. The rest are plain white. The test uses only the column, so
			// it applies to every row.
			if (childPosition % spanCount == 0) {
				holder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp);
			} else if (childPosition % spanCount == (spanCount - 1)) {
				holder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_br_10dp);
			} else {
				holder.get(R.id.cl_layout).setBackgroundColor(ResourceUtils.getColor(R.color.white));
			}
		}

	}

	/**
	 * Replaces the groups and redraws everything, with no per-item animation.
	 */
	public void setList(List<ManagerSettingResultBean> list) {
		this.list = list;
		notifyDataChanged();
	}

	/**
	 * Returns the live list. Changes made through it appear only after a notify call.
	 */
	public List<ManagerSettingResultBean> getList() {
		return list;
	}

	public void setOnActionListener(OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	/**
	 * Reads the flag straight from the bean, so groupPosition must be within the list.
	 */
	public boolean isExpand(int groupPosition) {
		return list.get(groupPosition).isExpand();
	}

	public void collapseGroup(int groupPosition) {
		collapseGroup(groupPosition, false);
	}

	/**
	 * The flag is set before notifying so the refresh sees a child count of 0. With animation,
	 * only this group's children are removed; without it, the whole list redraws.
	 */
	public void collapseGroup(int groupPosition, boolean animation) {
		list.get(groupPosition).setExpand(false);
		if (animation) {
			// 刷新当前分组删除所有子项
			notifyChildrenRemoved(groupPosition);
		} else {
			notifyDataChanged();
		}
	}

	public void expandGroup(int groupPosition) {
		expandGroup(groupPosition, false);
	}

	/**
	 * Mirrors collapseGroup. The flag is set first so notifyChildrenInserted finds the full child
	 * count.
	 */
	public void expandGroup(int groupPosition, boolean animation) {
		list.get(groupPosition).setExpand(true);
		if (animation) {
			// 刷新当前分组插入所有子项
			notifyChildrenInserted(groupPosition);
		} else {
			notifyDataChanged();
		}
	}

	/**
	 * Does not refresh. The new column count affects only rows bound afterwards.
	 */
	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	/**
	 * Every callback receives the tapped friend bean with its group and child positions;
	 * onPanorama fires only for ADMIN02 slots.
	 */
	public interface OnActionListener {

		void onClick(FriendListBean.Friend bean, int groupPosition, int childPosition);

		void onDelete(FriendListBean.Friend bean, int groupPosition, int childPosition);

		void onPanorama(FriendListBean.Friend bean, int groupPosition, int childPosition);

	}
}
