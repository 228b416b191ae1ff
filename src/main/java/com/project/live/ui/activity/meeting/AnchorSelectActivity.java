/*
 * Lets the user pick one person from their friend list as the main or assistant anchor for a
 * meeting, then broadcasts that choice. The caller builds the Intent with start. setView reads the
 * extras, and loadData asks the presenter for the full list. The presenter answers through
 * getFriendListSuccess or getFriendListFailed; an empty keyword means the initial load and a
 * non-empty one means a search. The full list and the search results sit in two adapters that
 * share one selection, held as a user number in selectId, with "" meaning nothing is chosen.
 * Saving posts an AnchorSelectEvent on the default EventBus and closes the screen.
 */
package com.project.live.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.AnchorSelectEvent;
import com.project.live.ui.activity.contact.NewFriendActivity;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingManagerFriendAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.presenter.AnchorSelectPresenter;
import com.project.live.ui.viewer.AnchorSelectViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.dialog.MeetingItemAnimator;
import settings.UserPrefs;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AnchorSelectActivity extends BaseFragmentActivity implements AnchorSelectViewer {

    private final String TAG = AnchorSelectActivity.class.getSimpleName();
    /**
     * Extra keys shared by start, which writes them, and setView, which reads them back; renaming
     * only one side makes setView fall back to its defaults.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_SELECT_ID = "selectId";
    private static final String KEY_OTHER_SELECT_ID = "otherSelectId";
    private static final String KEY_ADD_SELF = "addSelf";
    /**
     * Values for the type extra. They pick the title, whether the hint shows, and whether the
     * empty state preselects the current user, and they are sent back inside the
     * AnchorSelectEvent.
     */
    public static final int TYPE_MAIN_ANCHOR = 1;
    public static final int TYPE_SUB_ANCHOR = 2;
    @BindView(R.id.ctv_title)
    public CommonTitleView ctvTitle;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.iv_self_avatar)
    public CircleImageView ivSelfAvatar;
    @BindView(R.id.tv_self_name)
    public TextView tvSelfName;
    @BindView(R.id.tv_self_company)
    public TextView tvSelfCompany;
    @BindView(R.id.iv_self_check)
    public ImageView ivSelfCheck;
    @BindView(R.id.cl_self)
    public ConstraintLayout clSelf;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.fl_empty)
    public FrameLayout flEmpty;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;

    /**
     * Views inside the list layout that initFriendList inflates. They stay null until a non-empty
     * initial load, which is why the back handler checks llSearchResult and llNormal for null.
     */
    private LinearLayout llSearchResult;
    private LinearLayout llNormal;
    private RecyclerView rvList;
    private TextView tvEmpty;
    private EditText etSearch;
    private TextView tvSearch;
    private RecyclerView rvSearch;

    private AnchorSelectPresenter presenter = new AnchorSelectPresenter(this);
    private int type = TYPE_MAIN_ANCHOR;
    /**
     * userNo of the single selected person across both lists, with "" meaning none; initEmpty may
     * overwrite it with the current account.
     */
    private String selectId = "";
    /**
     * userNo that getFriendListSuccess removes from every loaded list, both initial and search.
     */
    private String otherSelectId = "";
    private boolean selfCheck;
    /**
     * When true, the current user is inserted at the top of a non-empty initial list.
     */
    private boolean addSelf = false;
    /**
     * adapter holds the full list and searchAdapter the latest search. Each click handler clears
     * the checks in the other adapter, so at most one row is checked overall; searchAdapter is
     * replaced on every search.
     */
    private MeetingManagerFriendAdapter adapter;
    private MeetingManagerFriendAdapter searchAdapter;

    /**
     * Only builds the Intent, which the caller must launch. selectId pre-checks a row,
     * otherSelectId is hidden from the lists, and addSelf adds the current user.
     */
    public static Intent start(Context mContext, int type, String selectId, String otherSelectId, boolean addSelf) {
        Intent intent = new Intent(mContext, AnchorSelectActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SELECT_ID, selectId);
        intent.putExtra(KEY_OTHER_SELECT_ID, otherSelectId);
        intent.putExtra(KEY_ADD_SELF, addSelf);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_anchor_select_layout);
        // A missing type falls back to the main anchor.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_MAIN_ANCHOR);
        selectId = getIntent().getStringExtra(KEY_SELECT_ID);
        addSelf = getIntent().getBooleanExtra(KEY_ADD_SELF, false);
        // Missing id extras become "", so Save posts "" rather than null when nothing is chosen.
        if (null == selectId) {
            selectId = "";
        }
        otherSelectId = getIntent().getStringExtra(KEY_OTHER_SELECT_ID);
        if (null == otherSelectId) {
            otherSelectId = "";
        }
        initTitle();
    }

    private void initTitle() {
        // While search results are showing, back returns to the full list instead of closing, and
        // re-checks the row matching selectId there because initSearchList unchecked it. Example:
        // if "u1" was picked in the search and "u1" is also in the full list, that row becomes
        // checked; if it is not there, no row is checked.
        ctvTitle.getTvBack().setOnClickListener(v -> {
            if (null != llSearchResult && null != llNormal && llSearchResult.getVisibility() == View.VISIBLE) {
                llSearchResult.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (adapter.getList().get(i).getUserNo().equals(selectId)) {
                        adapter.getList().get(i).setCheck(true);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                return;
            }
            finish();
        });
        ctvTitle.getTvRight().setText(R.string.save);
        ctvTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctvTitle.getTvRight().setTextSize(14);
        // Save posts the current selectId, possibly "", together with type and closes the screen;
        // no result is set for the caller.
        ctvTitle.getTvRight().setOnClickListener(v -> {
            EventBus.getDefault().post(new AnchorSelectEvent(selectId, type));
            finish();
        });
        // The main anchor shows the hint and the assistant type hides it; any other type leaves
        // the title and hint as the layout has them.
        if (type == TYPE_MAIN_ANCHOR) {
            ctvTitle.getTvTitle().setText("指定主持人");
            tvHint.setVisibility(View.VISIBLE);
        }
        if (type == TYPE_SUB_ANCHOR) {
            ctvTitle.getTvTitle().setText("助理主持人");
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // The empty keyword marks this request as the initial load for getFriendListSuccess.
        showLoading();
        presenter.getFriendList("");
    }

    @Override
    public void getFriendListSuccess(String keyword, List<FriendListBean.Friend> friendList) {
        hideLoading();
        // Removes only the first entry whose userNo equals otherSelectId, before the result is
        // routed anywhere.
        if (!CollectionUtils.isEmpty(friendList)) {
            for (int i = 0; i < friendList.size(); i++) {
                if (friendList.get(i).getUserNo().equals(otherSelectId)) {
                    friendList.remove(i);
                    break;
                }
            }
        }
        // Initial load. An empty list shows the empty state, and self is added only after that
        // check, so with addSelf set and no friends the empty state still appears.
        if (TextUtils.isEmpty(keyword)) {
            if (null == friendList || friendList.size() == 0) {
                initEmpty();
                return;
            }
            if (addSelf) {
                friendList.add(0, initSelf());
            }
            initFriendList(friendList);
            return;
        }
        // A non-empty keyword means this is a search result, which replaces the visible list.
        initSearchList(friendList);
    }

    /**
     * Builds a row for the current user from UserPrefs. Its check flag is set later by
     * refreshFriendList only if its userNo equals selectId.
     */
    private FriendListBean.Friend initSelf() {
        FriendListBean.Friend friend = new FriendListBean.Friend();
        friend.setUserNo(UserPrefs.getInstance().getAccount());
        friend.setUserName(UserPrefs.getInstance().getUserName());
        friend.setCompanyName(UserPrefs.getInstance().getCompany());
        friend.setAvatar(UserPrefs.getInstance().getAvatar());
        return friend;
    }

    /**
     * Shows the empty panel in place of the list. For the main anchor it shows the current user's
     * card and puts their account in selectId, so Save posts the user themselves. For other types
     * the card is hidden and selectId keeps its value. Tapping the empty area opens
     * NewFriendActivity.
     */
    private void initEmpty() {
        flEmpty.setVisibility(View.VISIBLE);
        flLayout.setVisibility(View.GONE);
        if (type != TYPE_MAIN_ANCHOR) {
            clSelf.setVisibility(View.GONE);
            return;
        }
        ImageLoader.getInstance().loadImage(ivSelfAvatar, UserPrefs.getInstance().getAvatar());
        tvSelfName.setText(UserPrefs.getInstance().getUserName());
        tvSelfCompany.setText(UserPrefs.getInstance().getCompany());
        selfCheck = true;
        selectId = UserPrefs.getInstance().getAccount();
        llEmpty.setOnClickListener(v -> NewFriendActivity.start(this));
    }

    private void initFriendList(List<FriendListBean.Friend> list) {
        flEmpty.setVisibility(View.GONE);
        flLayout.setVisibility(View.VISIBLE);
        // Inflated without a parent and then added to flLayout. Each call adds another child, and
        // the fields point to the latest one.
        View view = LayoutInflater.from(this).inflate(R.layout.item_anchor_select_friend_layout, null);
        llNormal = view.findViewById(R.id.ll_normal);
        llSearchResult = view.findViewById(R.id.ll_search_result);
        rvList = view.findViewById(R.id.rv_list);
        rvSearch = view.findViewById(R.id.rv_search);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvSearch = view.findViewById(R.id.tv_search);
        etSearch = view.findViewById(R.id.et_search);
        // A search needs a non-empty keyword; otherwise a toast is shown and no request is made.
        // The keyword comes back in getFriendListSuccess, which routes the result to
        // initSearchList.
        tvSearch.setOnClickListener(v -> {
            String keyword = etSearch.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_input_friend_id));
                return;
            }
            showLoading();
            presenter.getFriendList(keyword);
        });
        flLayout.addView(view);
        refreshFriendList(list);
    }

    /**
     * Switches to the search panel and shows a text instead of the list when nothing matched. It
     * moves the visible check for the selectId row from the full list to the search list. It uses
     * the views and adapter from initFriendList, so that method must have run first.
     */
    private void initSearchList(List<FriendListBean.Friend> friendList) {
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(friendList)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getUserNo().equals(selectId)) {
                friendList.get(i).setCheck(true);
                break;
            }
        }
        // Unchecks the selected row in the full list while searching; the back handler restores
        // it.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).getUserNo().equals(selectId)) {
                adapter.getList().get(i).setCheck(false);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        searchAdapter = new MeetingManagerFriendAdapter(this, true);
        searchAdapter.setCollection(friendList);
        rvSearch.setAdapter(searchAdapter);
        // A click toggles the clicked row, unchecks every other row, then clears all checks in the
        // full list. Example: with u1 checked, clicking u2 leaves u1 off, u2 on and selectId "u2";
        // clicking u2 again turns it off and sets selectId to "".
        searchAdapter.setItemClickListener((position, friend) -> {
            List<FriendListBean.Friend> newSearchFriendList = searchAdapter.getList();
            for (int i = 0; i < newSearchFriendList.size(); i++) {
                FriendListBean.Friend f = newSearchFriendList.get(i);
                if (friend.getUserNo().equals(f.getUserNo())) {
                    f.setCheck(!f.isCheck());
                    if (f.isCheck()) {
                        selectId = f.getUserNo();
                    } else {
                        selectId = "";
                    }
                } else {
                    f.setCheck(false);
                }
                searchAdapter.notifyItemChanged(i);
            }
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

    /**
     * Pre-checks the first row whose userNo equals selectId, then attaches a fresh adapter to
     * rvList. Its click handler does the same as the search one, with the two lists' roles
     * swapped.
     */
    private void refreshFriendList(List<FriendListBean.Friend> friendList) {
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getUserNo().equals(selectId)) {
                friendList.get(i).setCheck(true);
                break;
            }
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new MeetingManagerFriendAdapter(this, true);
        adapter.setCollection(friendList);
        rvList.setAdapter(adapter);
        adapter.setItemClickListener((position, friend) -> {
            List<FriendListBean.Friend> newFriendList = adapter.getList();
            for (int i = 0; i < newFriendList.size(); i++) {
                FriendListBean.Friend f = newFriendList.get(i);
                if (friend.getUserNo().equals(f.getUserNo())) {
                    f.setCheck(!f.isCheck());
                    if (f.isCheck()) {
                        selectId = f.getUserNo();
                    } else {
                        selectId = "";
                    }
                } else {
                    f.setCheck(false);
                }
                adapter.notifyItemChanged(i);
            }
            // Clears any check in the search results so that the selection lives in only one list.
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

    @Override
    public void getFriendListFailed(long code, String msg) {
        // A failed load shows the same empty state as an empty list, including the self
        // preselection for the main anchor.
        hideLoading();
        initEmpty();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }
}
