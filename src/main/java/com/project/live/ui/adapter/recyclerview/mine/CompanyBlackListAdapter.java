/*
 * Shows a grouped block list: each group has a title header and one row per blocked user, and no
 * footer. Each row shows the user's name, company and avatar. Its remove button reports the user,
 * the group position and the child position to the listener set through setOnItemClickListener.
 * The list is null until it is passed to the constructor or to setList, and getGroupCount treats
 * null as no groups.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.widget.TextView;

import app.core.image.ImageLoader;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.project.common.ui.CircleImageView;
import com.project.live.ui.bean.CompanyBlackListBean;
import com.quavalia.meeting.R;

import java.util.List;

public class CompanyBlackListAdapter extends GroupedRecyclerViewAdapter {

    private final String TAG = CompanyBlackListAdapter.class.getSimpleName();
    private List<CompanyBlackListBean> list;
    /**
     * May stay null; remove clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public CompanyBlackListAdapter(Context context) {
        super(context);
    }

    public CompanyBlackListAdapter(Context context, List<CompanyBlackListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_company_black_list_header_layout;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_company_black_list_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // 0 is returned because no footer layout is used; hasFooter is false for every group.
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose item list is null counts as empty, so only its header shows.
        List<CompanyBlackListBean.BlackListItem> blackListItems = list.get(groupPosition).getBlackListItems();
        return blackListItems == null ? 0 : blackListItems.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder viewHolder, int groupPosition) {
        TextView tvFirst = (TextView) viewHolder.get(R.id.tv_first);
        tvFirst.setText(list.get(groupPosition).getTitle());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder viewHolder, int groupPosition, int childPosition) {
        TextView tvName = (TextView) viewHolder.get(R.id.tv_name);
        TextView tvCompany = (TextView) viewHolder.get(R.id.tv_company);
        TextView tvRemove = (TextView) viewHolder.get(R.id.tv_remove);
        CircleImageView ivAvatar = (CircleImageView) viewHolder.get(R.id.iv_avatar);
        CompanyBlackListBean.BlackListItem blackListItem = list.get(groupPosition).getBlackListItems().get(childPosition);
        tvName.setText(blackListItem.getUserName());
        tvCompany.setText(blackListItem.getCompanyName());
        // The avatar URL is handed to the shared ImageLoader for the circular image view.
        ImageLoader.getInstance().loadImage(ivAvatar,blackListItem.getUserAvatar());
        // The lambda captures this bind's item and positions, which stay fixed until the row is
        // bound again; the listener field is read at click time, so a listener set after binding
        // still receives the click.
        tvRemove.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onRemoveCLick(blackListItem, groupPosition, childPosition);
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder viewHolder, int groupPosition) {

    }

    public void setList(List<CompanyBlackListBean> list) {
        // Replaces the reference and redraws every group.
        this.list = list;
        notifyDataChanged();
    }

    public List<CompanyBlackListBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for the remove button; it receives the item and the positions it had when its row
     * was bound.
     */
    public interface OnItemClickListener {
        void onRemoveCLick(CompanyBlackListBean.BlackListItem blackListItem, int groupPosition, int childPosition);
    }
}
