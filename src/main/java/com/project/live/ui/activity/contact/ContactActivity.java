/*
 * Shows the signed-in user's profile card and a merged, collapsible list of IM conversations
 * inside a pull-to-refresh list. setView creates the adapter, the arrow icons and the header
 * before it attaches the adapter. loadData then asks the presenter for user info, registers the
 * SDK conversation listener and fetches the first conversation page. The fetch result and the
 * listener's new or changed notifications all go through updateConversation, which merges them by
 * conversation ID into conversationList, the one list the adapter shows while expanded. Tapping
 * the header's conversation title collapses or restores the rows, and tapping a row opens a
 * one-to-one chat.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.adapter.recyclerview.contact.ContactAdapter;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.presenter.ContactPresenter;
import com.project.live.ui.viewer.ContactViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import app.common2.BitmapUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 腾讯云IM，通讯录页面
 */
public class ContactActivity extends BaseRefreshActivity implements ContactViewer {

    private final String TAG = ContactActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.srl_contact)
    public SmartRefreshLayout srlContact;

    /**
     * Created in setView before initHeader runs, because initHeader calls adapter.setHeaderView on
     * it.
     */
    private ContactAdapter adapter;
    // 头部View
    // 头像
    public CircleImageView ivAvatar;
    // 个人姓名
    public TextView tvName;
    // 个人公司
    public TextView tvCompany;
    // 新的朋友
    public HorizontalMenuLayout hmNewFriends;
    // 我的朋友
    public HorizontalMenuLayout hmFriends;
    /**
     * Header title that toggles isExpand; its right-hand arrow shows whether the list is expanded
     * or collapsed.
     */
    public TextView tvConversationList;
    /**
     * Divider under the conversation title, hidden while the list is collapsed.
     */
    public View vDivider;

    /**
     * Arrow shown while expanded; setView gives it bounds because setCompoundDrawables draws with
     * the drawable's own bounds.
     */
    private Drawable imageDrawableUp;
    /**
     * Arrow shown while collapsed, given bounds the same way in setView.
     */
    private Drawable imageDrawableDown;
    // 页码
    private int page = 0;
    // 是否展开
    private boolean isExpand = true;

    /**
     * Master copy of the shown conversations; it keeps receiving merges while collapsed, so
     * expanding again shows the latest data.
     */
    private List<V2TIMConversation> conversationList = new ArrayList<>();

    /**
     * Its user-info results come back through getUserInfoSuccess and getUserInfoFailed on this
     * activity.
     */
    private ContactPresenter presenter = new ContactPresenter(this);

    // 获取聊天对象基本信息
    private ChatInfo getChatInfo(String name, String userId) {
        // Builds the chat target for a one-to-one conversation; the click handler in setView
        // supplies the row's show name and user ID.
        ChatInfo info = new ChatInfo();
        // 聊天对象ID
        info.setId(userId);
        // 聊天对象名称
        info.setChatName(name);
        // 聊天类型：单聊
        info.setType(V2TIMConversation.V2TIM_C2C);
        return info;
    }

    // 获取会话列表
    private void getConversationList(int page) {
        // Passes page as the starting position and asks for up to 100 conversations; onRefresh
        // resets page to 0, so each refresh starts from the beginning.
        V2TIMManager.getConversationManager().getConversationList(page, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int i, String s) {
                // On failure the refresh indicator is stopped and conversationList stays as it
                // was.
                Log.d(TAG, "onError: " + i + " , " + "message = " + s);
                finishRefresh();
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // Fetched results keep the SDK's order because sortNeeded is false; only listener
                // updates re-sort the list.
                finishRefresh();
                updateConversation(v2TIMConversationResult.getConversationList(), false);
            }
        });
    }

    // 初始化SDK会话监听
    private void initConversationListener() {
        // Registered in loadData before the first fetch and removed in onDestroy; the anonymous
        // listener refers back to this activity.
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {

            @Override
            public void onSyncServerStart() {
                // The sync callbacks only defer to the base listener and leave the list untouched.
                super.onSyncServerStart();
            }

            @Override
            public void onSyncServerFinish() {
                super.onSyncServerFinish();
            }

            @Override
            public void onSyncServerFailed() {
                super.onSyncServerFailed();
            }

            // 会话修改、会话新增通知时，都需要重新根据传回的会话列表重新显示会话列表
            @Override
            public void onNewConversation(List<V2TIMConversation> conversations) {
                super.onNewConversation(conversations);
                // Merges and re-sorts, so a conversation that gets a new message moves to the top.
                updateConversation(conversations, true);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversations) {
                super.onConversationChanged(conversations);
                updateConversation(conversations, true);
            }

        });
    }

    // 初始化头部View
    private void initHeader() {
        // Inflated with rvList as its parent but not attached (false), so the adapter can place it
        // as its header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_contact_header_layout, rvList, false);
        // 头像
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        // 个人姓名
        tvName = headerView.findViewById(R.id.tv_name);
        // 个人公司
        tvCompany = headerView.findViewById(R.id.tv_company);
        // 新的朋友
        hmNewFriends = headerView.findViewById(R.id.hm_new_friends);
        hmNewFriends.getTvTitle().setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_new_friend), null, null, null);
        // 12 dp, converted to pixels, separates the icon from the title text.
        hmNewFriends.getTvTitle().setCompoundDrawablePadding(DensityUtils.dpToPx(12.0F));
        hmNewFriends.setOnClickListener(v -> startActivityWithAnimation(NewFriendActivity.class));
        // 我的朋友
        hmFriends = headerView.findViewById(R.id.hm_friends);
        hmFriends.getTvTitle().setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_friend), null, null, null);
        hmFriends.getTvTitle().setCompoundDrawablePadding(DensityUtils.dpToPx(12.0F));
        hmFriends.setOnClickListener(v -> {
            // 我的朋友
            startActivityWithAnimation(FriendActivity.start(ContactActivity.this, 0));
        });
        // 会话列表
        tvConversationList = headerView.findViewById(R.id.tv_conversation_list);
        tvConversationList.setOnClickListener(v -> {
            // isExpand starts true, so the first tap collapses the list.
            isExpand = !isExpand;
            // The header is the list's first row, so collapsing empties the rows and keeps the list.
            if (!isExpand) {
                adapter.clear();
                tvConversationList.setCompoundDrawables(null, null, imageDrawableDown, null);
                tvConversationList.setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
                vDivider.setVisibility(View.INVISIBLE);
            } else {
                // conversationList went on merging updates while collapsed, so expanding shows the
                // current rows.
                adapter.setCollection(conversationList);
                tvConversationList.setBackgroundResource(R.drawable.bg_ffffff_corner_tl_10dp_tr_10dp);
                tvConversationList.setCompoundDrawables(null, null, imageDrawableUp, null);
                vDivider.setVisibility(View.VISIBLE);
            }
        });
        // 分割线
        vDivider = headerView.findViewById(R.id.v_divider);
        // The toggle listener reads vDivider only when clicked, which happens after initHeader has
        // assigned it.
        adapter.setHeaderView(headerView);
    }

    /**
     * Launches the screen from any Context with no extras.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ContactActivity.class);
        activity.startActivity(intent);
    }

    // 会话修改、会话新增通知时，都需要重新根据传回的会话列表重新显示会话列表
    private void updateConversation(List<V2TIMConversation> list, boolean sortNeeded) {
        // Each incoming conversation replaces the stored entry that has the same conversation ID,
        // in place, or is appended; if an ID appears twice in one incoming list, the later copy is
        // the one kept.
        for (int i = 0; i < list.size(); ++i) {
            V2TIMConversation conversation = list.get(i);
            // Group conversations are kept only when their group type is exactly "Public";
            // one-to-one conversations pass this check.
            if (conversation.getType() == V2TIMConversation.V2TIM_GROUP
                    && !"Public".equals(conversation.getGroupType())) {
                continue;
            }
            // 类型为0的会话不显示
            if (conversation.getType() == 0) {
                continue;
            }
            boolean findItem = false;
            // Linear search by conversation ID that stops at the first match; since new entries
            // are appended only when no match exists, each ID is stored at most once.
            for (int j = 0; j < conversationList.size(); ++j) {
                if (conversationList.get(j).getConversationID().equals(conversation.getConversationID())) {
                    conversationList.set(j, conversation);
                    findItem = true;
                    break;
                }
            }
            if (!findItem) {
                conversationList.add(conversation);
            }
        }
        // 根据时间戳重新排序，最近的会话放在前面
        if (sortNeeded) {
            // Newest first by last-message timestamp, and a conversation without a last message
            // counts as 0 and sinks. Example: A=300, B with no message, C=500 sort to C, A, B.
            Collections.sort(conversationList, (o1, o2) -> Long.compare(
                    o2.getLastMessage() == null ? 0 : o2.getLastMessage().getTimestamp(),
                    o1.getLastMessage() == null ? 0 : o1.getLastMessage().getTimestamp()));
        }
        // The adapter is always given this same list instance, once the list is expanded.
        if (isExpand) adapter.setCollection(conversationList);
    }

    /**
     * No load-more listener is supplied, so pull-to-refresh is the only reload path on this
     * screen.
     */
    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return null;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first position before refetching; entries already in
                // conversationList are updated, never removed.
                page = 0;
                getConversationList(page);
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns the presenter that was created with this activity as its viewer.
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlContact;
    }

    /**
     * Shows the server's error message centered; the header fields keep their previous text.
     */
    @Override
    public void getUserInfoFailed(long errCode, String errMsg) {
        // 获取用户信息失败
        ToastUtils.showCenteredToast(this, errMsg);
    }

    /**
     * Also writes the result into MainActivity's static userInfo field before filling the header.
     */
    @Override
    public void getUserInfoSuccess(UserInfoBean.UserResult userInfoBean) {
        // 获取用户信息成功
        MainActivity.userInfo = userInfoBean;
        // 设置用户名
        tvName.setText(userInfoBean.getName());
        // 设置用户头像
        ImageLoader.getInstance().displayImage(ivAvatar, userInfoBean.getAvatar());
        // 判断是否存在公司信息
        if (userInfoBean.isHaveCompanyApplied()) {
            // 存在公司信息
            switch (userInfoBean.getCompanyReviewTypeCode()) {
                // Codes other than 1, 2 and 3 match no case and leave tvCompany unchanged.
                case 1:
                    // 待审核
                    tvCompany.setText(userInfoBean.getCompanyName() + "(待审核)");
                    tvCompany.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
                    break;
                case 2:
                    // 已审核
                    tvCompany.setText(userInfoBean.getCompanyName());
                    tvCompany.setTextColor(ResourceUtils.getColor(R.color.color_747577));
                    break;
                case 3:
                    // 审核未通过
                    tvCompany.setText(R.string.verify_reject);
                    tvCompany.setTextColor(ResourceUtils.getColor(R.color.color_EC240C));
                    break;
            }
        } else {
            // 用户信息中不存在公司名称
            // 判断公司名称是否为空
            if (TextUtils.isEmpty(userInfoBean.getCompanyName())) {
                // 空
                tvCompany.setText(R.string.wait_to_edit);
            } else {
                // 非空
                tvCompany.setText(userInfoBean.getCompanyName());
            }
        }
    }

    /**
     * The listener is registered before the first fetch, so changes that arrive while the fetch is
     * in flight also reach updateConversation.
     */
    @Override
    public void loadData() {
        // 获取用户信息
        presenter.getUserInfo();
        // 初始化SDK会话监听
        initConversationListener();
        // 获取会话列表
        getConversationList(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the SDK listener so it stops calling updateConversation on this finished
        // activity, then empties the adapter.
        V2TIMManager.getConversationManager().setConversationListener(null);
        adapter.clear();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The layout is set before super.setView; ctTitle and rvList are used right after that
        // call, so their bound fields must be filled by then.
        setContentView(R.layout.activity_contact_layout);
        super.setView(savedInstanceState);
        ctTitle.getTvBack().setOnClickListener(v -> finish());

        // The adapter must exist before initHeader, which calls adapter.setHeaderView.
        adapter = new ContactAdapter(this);
        // 获取向上箭头Drawable并设置位置
        imageDrawableUp = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up);
        // setCompoundDrawables uses the drawable's bounds, and a fresh drawable's bounds are
        // empty, so without this the arrow would not show.
        imageDrawableUp.setBounds(0, 0, imageDrawableUp.getMinimumWidth(), imageDrawableUp.getMinimumHeight());
        // 获取向下箭头Drawable并设置位置
        imageDrawableDown = ContextCompat.getDrawable(this, R.drawable.picture_icon_orange_arrow_down);
        imageDrawableDown.setBounds(0, 0, imageDrawableDown.getMinimumWidth(), imageDrawableDown.getMinimumHeight());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        // 初始化头部View
        initHeader();
        // Attached after the header is set, so the header is in place when the list first lays
        // out.
        rvList.setAdapter(adapter);
        // 设置点击事件
        adapter.setOnItemClickListener((position, item) -> {
            // Opens a one-to-one chat with the tapped conversation's show name and user ID; the
            // third argument is an empty string.
            startActivityWithAnimation(ChatActivity.start(ContactActivity.this, getChatInfo(item.getShowName(), item.getUserID()), ""));
        });
    }
}
