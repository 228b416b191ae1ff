/*
 * Shows the blocked entries grouped under index tags and lets the user remove one after
 * confirming. loadData sets up the adapter and divider, wires row clicks to a confirmation dialog
 * and asks the presenter for the list. getBlackListSuccess passes the items through dataFormat,
 * which groups them by tag before handing them to the adapter. A confirmed removal carries the
 * row's group and child positions through the presenter, so removeFromBlackListSuccess can drop
 * that row and then the group if it is empty. Each request shows the loading view, and each
 * callback shown here hides it.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.mine.CompanyBlackListAdapter;
import com.project.live.ui.bean.CompanyBlackListBean;
import com.project.live.ui.presenter.BlackListPresenter;
import com.project.live.ui.viewer.BlackListViewer;
import com.project.live.view.CommonTitleView;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.helper.IndexBarDataHelperImpl;
import com.quavalia.meeting.R;

import app.ui.dialog.CommonDialog;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

/**
 * 公司黑名单页面
 */
public class CompanyBlackListActivity extends BaseActivity implements BlackListViewer {

    private final String TAG = CompanyBlackListActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    private BlackListPresenter presenter;
    private CompanyBlackListAdapter adapter;
    private CommonDialog confirmDialog;

    {
        // Runs at construction, so getPresenter returns this presenter from the very start.
        presenter = new BlackListPresenter(this);
    }


    /**
     * 跳转自身
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyBlackListActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void getBlackListFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }


    @Override
    public void getBlackListSuccess(List<CompanyBlackListBean.BlackListItem> blackListItems) {
        // The adapter field is assigned only in loadData, so this callback depends on loadData
        // having run first.
        adapter.setList(dataFormat(blackListItems));
        hideLoading();
    }


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void loadData() {
        // The adapter is created here, and the click listener and divider below both depend on it.
        adapter = new CompanyBlackListAdapter(this);
        rvList.setAdapter(adapter);

        // Only the last drawable is supplied, and the zero sizes and null drawables before it
        // leave the other divider slots empty.
        GroupedLinearItemDecoration dividerDecoration = new GroupedLinearItemDecoration(adapter, 0, null, 0, null, 1, ResourceUtils.getDrawable(R.drawable.divider_company_black_list));
        rvList.addItemDecoration(dividerDecoration);

        // The click passes the item and both of its positions, and these go unchanged to the
        // dialog and then to the presenter.
        adapter.setOnItemClickListener((item, groupPosition, childPosition) -> {
            showConfirmDialog(item, groupPosition, childPosition);
        });

        // The loading view stays up until one of the two blacklist callbacks hides it.
        showLoading();
        presenter.getBlackList();
    }


    @Override
    public void removeFromBlackListFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }


    @Override
    public void removeFromBlackListSuccess(int groupPosition, int childPosition) {
        hideLoading();

        // Positions are the ones captured when the dialog opened; the child is removed from the
        // bean and the adapter is told, so the data and the view stay in step.
        CompanyBlackListBean blackListBean = (CompanyBlackListBean) adapter.getList().get(groupPosition);
        blackListBean.getBlackListItems().remove(childPosition);
        adapter.notifyChildRemoved(groupPosition, childPosition);

        // A group left with no rows is removed too, so no tag header shows without items; e.g.
        // group 2 holding one item loses that item and then group 2 itself.
        if (adapter.getList().get(groupPosition).getBlackListItems().size() <= 0) {
            adapter.getList().remove(groupPosition);
            adapter.notifyGroupRemoved(groupPosition);
        }
    }


    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_black_list_layout);

        // The title's back button simply closes this screen.
        ctTitle.getTvBack().setOnClickListener(v -> {
            finish();
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * 黑名单按索引标签分组
     *
     * @param list 黑名单列表
     * @return 分组后的列表
     */
    private List<CompanyBlackListBean> dataFormat(List<CompanyBlackListBean.BlackListItem> list) {
        // Both helper calls change the items in place; the grouping below reads each item's
        // getBaseIndexTag, which these calls fill.
        IIndexBarDataHelper indexBarDataHelper = new IndexBarDataHelperImpl();
        indexBarDataHelper.convert(list);
        indexBarDataHelper.fillInexTag(list);

        List<CompanyBlackListBean> companyBlackListBeans = new ArrayList<>();

        // Items keep their input order within a tag; e.g. tags B, A, B give group A with one item,
        // then group B with two.
        Map<String, List<CompanyBlackListBean.BlackListItem>> maps = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompanyBlackListBean.BlackListItem item = list.get(i);
            String inexTag = item.getBaseIndexTag();
            if (maps.containsKey(inexTag)) {
                maps.get(inexTag).add(item);
            } else {
                List<CompanyBlackListBean.BlackListItem> tmpList = new ArrayList<>();
                tmpList.add(item);
                maps.put(inexTag, tmpList);
            }
        }

        // TreeMap iterates its keys in sorted order, so the groups come out in tag order.
        for (String tag : maps.keySet()) {
            CompanyBlackListBean bean = new CompanyBlackListBean();
            bean.setTitle(tag);
            bean.setBlackListItems(maps.get(tag));
            companyBlackListBeans.add(bean);
        }

        return companyBlackListBeans;
    }


    /**
     * Safe to call before any dialog exists or after it is closed, because of the null and showing
     * checks.
     */
    private void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }


    private void showConfirmDialog(CompanyBlackListBean.BlackListItem item, int groupPosition, int childPosition) {
        // A new dialog is built for each click, capturing that row's item and positions for the
        // confirm handler.
        confirmDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_confirm_layout)
                .setGravity(Gravity.CENTER)
                .setThemeResId(R.style.DialogTheme)
                .setText(getString(R.string.remove_from_black_list), R.id.tv_title)
                .setText(String.format(getString(R.string.remove_from_black_list_hint), item.getUserName()), R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_confirm, v -> {
                    hideConfirmDialog();
                    showLoading();
                    // The positions are passed through so the success callback knows which row to
                    // remove without searching.
                    presenter.removeFromBlackList(item.getUserNo(), groupPosition, childPosition);
                })
                .setOnClickListener(R.id.tv_cancel, v -> {
                    hideConfirmDialog();
                })
                .create();
        confirmDialog.setFullWidth(false);
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }
}
