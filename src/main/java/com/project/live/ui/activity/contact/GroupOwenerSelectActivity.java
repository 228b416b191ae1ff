/*
 * Lets the user pick one group member as the new owner and submit the transfer. loadData asks the
 * presenter for all members. The first result inflates a list layout with its own search box into
 * flLayout, and later keyword searches come back through the same callback into a separate search
 * list. selectId holds the single chosen member and is shared by both lists, which clear each
 * other's checks and restore them on back. The title's right button confirms through a dialog and
 * calls presenter.change; on success it posts a GroupEvent refresh and finishes.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.adapter.recyclerview.contact.GroupMemberAdapter;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.GroupOwnerChangePresenter;
import com.project.live.ui.viewer.GroupOwnerChangeViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.ui.dialog.MeetingItemAnimator;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GroupOwenerSelectActivity extends BaseFragmentActivity implements GroupOwnerChangeViewer {

    private final String TAG = GroupOwenerSelectActivity.class.getSimpleName();

    @BindView(R.id.ctv_title)
    public CommonTitleView ctvTitle;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;

    /**
     * 选中的用户账号
     */
    private String selectId = "";

    /**
     * 群号
     */
    private String groupNo = "";

    /**
     * 好友列表状态
     */
    private LinearLayout llNormal;
    private RecyclerView rvList;
    private GroupMemberAdapter adapter;

    /**
     * 搜索结果状态
     */
    private LinearLayout llSearchResult;
    private RecyclerView rvSearch;
    private GroupMemberAdapter searchAdapter;
    private TextView tvEmpty;
    private TextView tvSearch;
    private EditText etSearch;

    /**
     * Recreated on each tap of the finish button.
     */
    private CommonEditTextDialog dialog;

    private GroupOwnerChangePresenter presenter = new GroupOwnerChangePresenter(this);

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);

        setContentView(R.layout.activity_group_owener_select_layout);

        initTitle();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        groupNo = getIntent().getStringExtra("groupNo");
        // Every request shows the loading indicator, and each presenter callback hides it again.
        showLoading();
        presenter.getGroupMember("", groupNo);
    }

    @Override
    public void getGroupMemberSuccess(String keyword, List<GroupMemberBean> result) {
        hideLoading();
        // Only the first member with type 0 is dropped, in place, before either list sees the
        // data.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getType() == 0) {
                result.remove(i);
                break;
            }
        }
        // The keyword echoed by the presenter picks the target list: empty means the initial full
        // load, and anything else is a search typed into etSearch.
        if (TextUtils.isEmpty(keyword)) {
            // 全部好友列表
            initFriendList(result);
        } else {
            // 搜索列表
            initSearchList(result);
        }
    }

    @Override
    public void getGroupMemberFailed(long errorCode, String message) {
        // On failure only the loading indicator is hidden; no message is shown.
        hideLoading();

    }

    @Override
    public void groupOwnerChangeSuccess() {
        hideLoading();
        ToastUtils.showCenteredToast(this, "群主转让成功");

        // Tells GroupEvent listeners to reload group detail before this screen closes.
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_REFRESH_DETAIL));
        finish();
    }

    @Override
    public void groupOwnerChangeFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Inflates the combined list-and-search layout, wires the search button and fills the full
     * list. initSearchList and the back handler need the views and adapter set here.
     */
    private void initFriendList(List<GroupMemberBean> list) {
        flLayout.setVisibility(View.VISIBLE);

        View view = LayoutInflater.from(this).inflate(R.layout.item_anchor_select_friend_layout, null);
        llNormal = view.findViewById(R.id.ll_normal);
        llSearchResult = view.findViewById(R.id.ll_search_result);

        rvList = view.findViewById(R.id.rv_list);
        rvSearch = view.findViewById(R.id.rv_search);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvSearch = view.findViewById(R.id.tv_search);
        etSearch = view.findViewById(R.id.et_search);

        tvSearch.setOnClickListener((v) -> {
            String key = etSearch.getText().toString();
            // An empty search box shows a hint toast instead of sending a request.
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showCenteredToast(GroupOwenerSelectActivity.this, "请输入参与者ID或名字");
            } else {
                showLoading();
                presenter.getGroupMember(key, groupNo);
            }
        });

        flLayout.addView(view);

        refreshFriendList(list);
    }

    /**
     * Switches to the search view and shows either the empty text or the results. It then moves
     * the check mark: the member matching selectId is checked here and unchecked in the full list,
     * so only the visible list shows it.
     */
    private void initSearchList(List<GroupMemberBean> list) {
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);

        if (CollectionUtils.isEmpty(list)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserNo().equals(selectId)) {
                list.get(i).setCheck(true);
                break;
            }
        }

        // 取消全部好友列表选中状态
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).getUserNo().equals(selectId)) {
                adapter.getList().get(i).setCheck(false);
                adapter.notifyItemChanged(i);
                break;
            }
        }

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        searchAdapter = new GroupMemberAdapter(this);
        searchAdapter.setCollection(list);
        rvSearch.setAdapter(searchAdapter);
        // Single choice: tapping the checked member clears it and empties selectId, while tapping
        // another checks it and unchecks the rest. For example, with selectId A, tapping B checks
        // B, unchecks A and sets selectId to B; tapping B again unchecks it and empties selectId.
        searchAdapter.setItemClickListener((position, memberBean) -> {
            // 修改当前选中状态
            List<GroupMemberBean> collection = searchAdapter.getList();
            for (int i = 0; i < collection.size(); i++) {
                GroupMemberBean l = collection.get(i);
                if (memberBean.getUserNo().equals(l.getUserNo())) {
                    l.setCheck(!l.isCheck());

                    if (l.isCheck()) {
                        selectId = l.getUserNo();
                    } else {
                        selectId = "";
                    }
                } else {
                    l.setCheck(false);
                }
                searchAdapter.notifyItemChanged(i);
            }

            // 取消全部好友列表选中状态
            if (null != adapter) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (adapter.getList().get(i).isCheck()) {
                        adapter.getList().get(i).setCheck(false);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    private void initTitle() {
        ctvTitle.getTvBack().setOnClickListener((v) -> {
            // Back first leaves the search view and returns to the full list, re-checking the
            // member saved in selectId. It finishes only when no search is showing or the lists
            // were never built.
            if (null != llSearchResult && null != llNormal) {
                if (llSearchResult.getVisibility() == View.VISIBLE) {
                    llSearchResult.setVisibility(View.GONE);
                    llNormal.setVisibility(View.VISIBLE);

                    // 恢复全部好友列表选中状态
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (adapter.getList().get(i).getUserNo().equals(selectId)) {
                            adapter.getList().get(i).setCheck(true);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        });

        ctvTitle.getTvRight().setText(R.string.finish);
        ctvTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        // setTextSize with a plain number uses sp units.
        ctvTitle.getTvRight().setTextSize(14);
        ctvTitle.getTvRight().setOnClickListener((view) -> {
            // Submitting needs a chosen member; otherwise a toast asks for one.
            if (TextUtils.isEmpty(selectId)) {
                ToastUtils.showCenteredToast(this, "请选择新群主");
                return;
            }
            dialog = new CommonEditTextDialog(this);
            dialog.setOnClickListener(content -> {
                // The transfer is sent only when the dialog reports non-null content, using the
                // selectId and groupNo current at that moment.
                if (content != null) {
                    showLoading();
                    presenter.change(selectId, groupNo);
                }
            });
            dialog.show("\u786e\u8ba4\u8f6c\u8ba9\u7fa4\u4e3b\u7ed9\u8be5\u540d\u7528\u6237\u5417?");
        });
    }

    /**
     * Marks the member saved in selectId, then builds a new adapter for the full list. Its click
     * handler mirrors the search list's handler and clears checks in the other list.
     */
    private void refreshFriendList(List<GroupMemberBean> list) {
        // 修改当前选中状态
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserNo().equals(selectId)) {
                list.get(i).setCheck(true);
                break;
            }
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new GroupMemberAdapter(this);
        adapter.setCollection(list);
        rvList.setAdapter(adapter);
        adapter.setItemClickListener((position, memberBean) -> {
            // 修改当前选中状态
            List<GroupMemberBean> collection = adapter.getList();
            for (int i = 0; i < collection.size(); i++) {
                GroupMemberBean l = collection.get(i);
                if (memberBean.getUserNo().equals(l.getUserNo())) {
                    l.setCheck(!l.isCheck());

                    if (l.isCheck()) {
                        selectId = l.getUserNo();
                    } else {
                        selectId = "";
                    }
                } else {
                    l.setCheck(false);
                }
                adapter.notifyItemChanged(i);
            }

            // 取消搜索结果中的选中状态
            if (null != searchAdapter) {
                for (int i = 0; i < searchAdapter.getList().size(); i++) {
                    if (searchAdapter.getList().get(i).isCheck()) {
                        searchAdapter.getList().get(i).setCheck(false);
                        searchAdapter.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    /**
     * Builds the launch intent; the extra key groupNo must match the one loadData reads.
     */
    public static Intent start(Context activity, String groupNo) {
        Intent intent = new Intent(activity, GroupOwenerSelectActivity.class);
        intent.putExtra("groupNo", groupNo);
        return intent;
    }
}
