/*
 * Shows the contacts tab: a header row with the user's profile card, shortcuts to friends, groups,
 * new friends, system messages, QR code and search, and below it the list of IM conversations.
 * loadData attaches a Session listener and requests the first page of conversations from the
 * Tencent IM conversation manager. Fetched pages, new conversations and changed conversations all
 * go through updateConversation, which merges them into conversationList by conversation ID and
 * hands that list to ContactAdapter. updateMessageCenterInfo fills the header, and EventBus group
 * events remove deleted group chats.
 */
package com.project.live.ui.fragment.contact;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import com.project.common.ui.CircleImageView;
import app.ui.base.BaseRefreshFragment;
import com.project.live.event.GroupEvent;
import app.chat.notify.Session;
import settings.UserPrefs;
import com.project.live.ui.activity.SystemCenterActivity;
import com.project.live.ui.activity.contact.ChatActivity;
import com.project.live.ui.activity.contact.ChatCollectionActivity;
import com.project.live.ui.activity.contact.CreateGroupActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.activity.contact.MyCodeActivity;
import com.project.live.ui.activity.contact.NewFriendActivity;
import com.project.live.ui.activity.contact.ScanActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.search.SearchMainActivity;
import com.project.live.ui.adapter.recyclerview.contact.ContactAdapter;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.IMVersionBean;
import com.project.live.ui.bean.MessageCenterInfoBean;
import com.project.live.ui.presenter.MainPresenter;
import com.project.live.ui.viewer.MainViewer;
import app.common2.BitmapUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import com.project.live.view.CommonTitleView;
import app.ui.dialog.BottomFullWidthDialog;
import app.ui.dialog.MeetingItemAnimator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.quavalia.meeting.R;

import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
public class ContactFragment extends BaseRefreshFragment implements MainViewer {
    private final String TAG = ContactFragment.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    /**
     * The layout must contain the ct_title, rv_list and srl_contact views, because the generated
     * binding looks them up as required views.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_layout;
    }

    private ContactAdapter adapter;

    /**
     * 新的好友数量
     */
    private TextView tvNewNumber;

    /**
     * 系统消息内容
     */
    private TextView tvSystemMessageMessage;

    /**
     * 系统消息数量
     */
    private TextView tvSystemMessageNum;

    /**
     * 消息中心信息
     */
    private MessageCenterInfoBean messageCenterInfoBean;

    /**
     * 新的好友
     */
    public TextView hmNewFriends;

    /**
     * 系统消息
     */
    private ConstraintLayout clSystemMessage;

    /**
     * 我的二维码
     */
    private ImageView ivCode;

    /**
     * 搜索
     */
    private View searchView;

    /**
     * 会话列表
     */
    public TextView tvConversationList;

    /**
     * 头部
     */
    public CircleImageView ivAvatar;
    public TextView tvName;
    public TextView tvCompany;
    private TextView tvJob;
    public View vDivider;

    /**
     * 好友群聊
     */
    public TextView hmFriends, hmGroup;
    private TextView hmCreate;

    /**
     * Passed as the seq of the conversation query; the only writes set it to 0, so every fetch
     * starts from the beginning.
     */
    private int page = 0;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.srl_contact)
    public SmartRefreshLayout srlContact;

    private boolean isExpand = true;

    private Drawable imageDrawableUp;
    private Drawable imageDrawableDown;

    /**
     * Holds the popup action menu while it is shown; its dismiss listener sets it back to null.
     */
    private BubbleDialog settingDialog;

    /**
     * Created on the first long press and reused afterwards; each long press gives it a new
     * content view.
     */
    public BottomFullWidthDialog dialog;

    /**
     * The fragment's merged copy of the conversations, unique by conversation ID and given to the
     * adapter after each merge; getConversationList empties it before each fetch.
     */
    private List<V2TIMConversation> conversationList = new ArrayList<>();

    /**
     * 聊天列表监听
     */
    private Session.ConversationListener listener;

    /**
     * Returns a new fragment on each call, with no arguments bundle.
     */
    public static ContactFragment getInstance() {
        return new ContactFragment();
    }

    private MainPresenter presenter;


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Pull-to-refresh resets page and fetches again; the fetch callback calls finishRefresh on
     * both success and error, so the spinner always stops.
     */
    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getConversationList(page);
            }
        };
    }

    /**
     * Returns null, so no load-more handler is supplied and only pull-to-refresh is used.
     */
    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return null;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlContact;
    }

    /**
     * The presenter is built here so getPresenter can return it; it gets this fragment as its
     * viewer and reports back through the MainViewer callbacks below.
     */
    public ContactFragment() {
        presenter = new MainPresenter(this);
    }

    /**
     * Live updates and the first page both end in updateConversation, which matches by
     * conversation ID, so either arrival order gives no duplicates.
     */
    @Override
    public void loadData() {
        initConversationListener();
        getConversationList(page);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        // Needed for event(GroupEvent) to receive posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        // The adapter has to exist before initHeader runs, because initHeader ends with
        // adapter.setHeaderView.
        adapter = new ContactAdapter(getContext());
        imageDrawableUp = ContextCompat.getDrawable(getContext(), R.mipmap.icon_arrow_up);
        imageDrawableUp.setBounds(0, 0, imageDrawableUp.getMinimumWidth(), imageDrawableUp.getMinimumHeight());
        imageDrawableDown = ContextCompat.getDrawable(getContext(), R.drawable.picture_icon_orange_arrow_down);
        imageDrawableDown.setBounds(0, 0, imageDrawableDown.getMinimumWidth(), imageDrawableDown.getMinimumHeight());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        initHeader();
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((position, info) -> {
            // The chat ID is the group ID for group conversations and the user ID for one-to-one
            // ones; any other type leaves it empty.
            int chatType = info.getType();
            String chatId = "";
            if (chatType == V2TIMConversation.V2TIM_GROUP) {
                chatId = info.getGroupID();
            }
            if (chatType == V2TIMConversation.V2TIM_C2C) {
                chatId = info.getUserID();
            }
            startActivityWithAnimation(ChatActivity.start(getContext(),
                    getChatInfo(info.getShowName(), chatId, info.getType()), ""));
        });

        adapter.setonItemLongClickListener(new ContactAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, ConversationInfo info) {
                showDeleteConversationTips(position, info);
            }
        });

        // INVISIBLE hides the back button but keeps its layout space, unlike GONE.
        ctTitle.getTvBack().setVisibility(View.INVISIBLE);
        ctTitle.getTvRight().setCompoundDrawables(null, null, BitmapUtils.getDrawable(getContext(), R.drawable.nav_icon_more_), null);
        // Each tap inflates a new action menu and builds a new BubbleDialog shown below the right
        // title button and aligned to its right.
        ctTitle.getTvRight().setOnClickListener(v -> {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_contact_action_layout, null);
            view.findViewById(R.id.tv_scan).setOnClickListener(v1 -> {
                // The scan screen opens only after the CAMERA permission is granted; a plain
                // denial and a denial that calls for a rationale show different toasts.
                PermissionHelper.with(getActivity())
                        .requestPermissions(new PermissionListener() {
                            @Override
                            public void permissionGranted(com.tbruyelle.rxpermissions2.Permission permissRequest) {
                                startActivityWithAnimation(ScanActivity.start(getContext()));
                            }

                            @Override
                            public void permissionRejected(com.tbruyelle.rxpermissions2.Permission request) {
                                ToastUtils.showCenteredToast(getContext(), "您拒绝了权限，可能无法使用部分功能，可在应用管理中打开相关权限");
                            }

                            @Override
                            public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission permissRequest) {
                                ToastUtils.showCenteredToast(getContext(), "您拒绝了权限，可能无法使用部分功能");
                            }
                        }, Manifest.permission.CAMERA);
            });
            view.findViewById(R.id.tv_collection).setOnClickListener(v1 -> {
                startActivityWithAnimation(ChatCollectionActivity.start(getContext(), 0));
            });
            settingDialog = new BubbleDialog(getContext()).addContentView(view).setClickedView(ctTitle.getTvRight())
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.RIGHT)
                    .softShowUp();
            settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    settingDialog = null;
                }
            });
            settingDialog.show();
        });
        // The result arrives in getIMVersionSuccess or getIMVersionFailed.
        presenter.getIMVersion();
    }

    /**
     * Builds a minimal ChatInfo with just the id, name and type that ChatActivity.start receives.
     */
    private ChatInfo getChatInfo(String chatName, String chatId, int chatType) {
        ChatInfo info = new ChatInfo();
        info.setId(chatId);
        info.setChatName(chatName);
        info.setType(chatType);
        return info;
    }

    /**
     * The header is inflated against rvList with attachToRoot false, so it takes RecyclerView
     * layout params but is added only as the adapter's header row; updateMessageCenterInfo later
     * fills its text and avatar views.
     */
    private void initHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_contact_header_layout, rvList, false);
        ivAvatar = header.findViewById(R.id.iv_avatar);
        tvName = header.findViewById(R.id.tv_name);
        tvCompany = header.findViewById(R.id.tv_company);
        tvJob = header.findViewById(R.id.tv_job);
        hmNewFriends = header.findViewById(R.id.hm_new_friends);
        hmNewFriends.setOnClickListener(v -> {
            startActivityWithAnimation(NewFriendActivity.class);
        });
        tvNewNumber = header.findViewById(R.id.tv_new_number);
        hmFriends = header.findViewById(R.id.hm_friends);
        hmFriends.setOnClickListener(v -> {
            startActivityWithAnimation(FriendActivity.start(getContext(), 0));
        });
        hmGroup = header.findViewById(R.id.hm_group);
        hmGroup.setOnClickListener(v -> {
            startActivityWithAnimation(GroupListActivity.start(getContext()));
        });
        hmCreate = header.findViewById(R.id.hm_create);
        hmCreate.setOnClickListener(v -> {
            // The loading indicator is hidden again in getGroupGroupSuccess and
            // getGroupGroupFailed.
            showLoading();
            presenter.getGroupGroup();
        });
        tvSystemMessageMessage = header.findViewById(R.id.tv_system_message_message);
        tvSystemMessageNum = header.findViewById(R.id.tv_system_message_num);
        clSystemMessage = header.findViewById(R.id.cl_system_message);
        clSystemMessage.setOnClickListener(v -> {
            startActivityWithAnimation(SystemCenterActivity.start(getContext()));
        });

        ivCode = header.findViewById(R.id.iv_code);
        ivCode.setOnClickListener(v -> {
            // Taps do nothing until updateMessageCenterInfo has stored a bean.
            if (messageCenterInfoBean != null) {
                startActivityWithAnimation(MyCodeActivity.start(getContext(), messageCenterInfoBean.getAvatar(),
                        messageCenterInfoBean.getQrCode(), messageCenterInfoBean.getName()
                ));
            }
        });

        tvConversationList = header.findViewById(R.id.tv_conversation_list);
        // 点击不做处理
        tvConversationList.setOnClickListener(v -> {
        });

        vDivider = header.findViewById(R.id.v_divider);
        searchView = header.findViewById(R.id.fl_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnimation(SearchMainActivity.class);
            }
        });
        adapter.setHeaderView(header);
    }

    /**
     * 获取IM版本
     */
    @Override
    public void getIMVersionSuccess(IMVersionBean bean) {
        // Only a version string of exactly "1" has an effect: it hides the search entry and turns
        // off read display in TUIKit's shared general config. A null bean or any other version
        // changes nothing, and nothing here turns them back on.
        if (bean != null && "1".equals(bean.getVersion())) {
            searchView.setVisibility(View.GONE);
            TUIKitConfigs.getConfigs().getGeneralConfig().setShowRead(false);
        }
    }

    /**
     * Empty callbacks: the fragment ignores these presenter results.
     */
    @Override
    public void getIMVersionFailed() {

    }

    @Override
    public void getSystemCenterInfoSuccess(MessageCenterInfoBean bean) {

    }

    @Override
    public void getSystemCenterInfoFailed(long errorCode, String errorMsg) {

    }

    @Override
    public void meetingInfoFailed(long errorCode, String errorMsg) {

    }

    @Override
    public void meetingInfoSuccess(String url, String id) {

    }

    /**
     * 更新通讯录信息
     */
    public void updateMessageCenterInfo(MessageCenterInfoBean bean) {
        // Kept so the QR code tap can pass the avatar, QR code and name to MyCodeActivity.
        messageCenterInfoBean = bean;
        // Integer.parseInt throws NumberFormatException on a null or non-numeric count. For
        // example, "150" shows "99+", "42" shows "42", and "0" or a negative count hides the
        // badge.
        int newFriendNumber = Integer.parseInt(bean.getFriendNewCount());//新朋友通知数量
        if (newFriendNumber > 0) {
            if (newFriendNumber > 99) {
                tvNewNumber.setText("99+");
            } else {
                tvNewNumber.setText(bean.getFriendNewCount());
            }
            tvNewNumber.setVisibility(View.VISIBLE);
        } else {
            tvNewNumber.setVisibility(View.INVISIBLE);
        }
        // The system message count has no cap, so "150" is shown as "150".
        if (Integer.parseInt(bean.getSystemMessageCount()) > 0) {
            tvSystemMessageNum.setText(bean.getSystemMessageCount());
            tvSystemMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvSystemMessageNum.setVisibility(View.INVISIBLE);

        }
        tvSystemMessageMessage.setText(bean.getSystemMessage());
        ImageLoader.getInstance().loadImage(ivAvatar, bean.getAvatar());
        tvName.setText(bean.getName());
        tvCompany.setText(bean.getCompanyName());
        tvJob.setText(bean.getJob());

    }

    /**
     * 会话列表监听
     */
    private void initConversationListener() {
        // onNew merges and sorts straight away; onUpdate first checks group membership for group
        // batches.
        listener = new Session.ConversationListener() {
            @Override
            public void onNew(List<V2TIMConversation> list) {
                updateConversation(list, true);
            }

            @Override
            public void onUpdate(List<V2TIMConversation> conversationList) {
                // The parameter shadows the field of the same name, so conversationList here is
                // the incoming batch, not the fragment's list.
                Log.d("+++++++-----", "onSuccess: onConversationChanged " + conversationList.size());
                // The first conversation's type decides the branch for the whole batch, so the
                // batch must not be empty. For a group, IM is asked for the current user's member
                // info in that group, and the batch is merged only if that comes back non-empty;
                // on error nothing is merged.
                if (conversationList.get(0).getType() == V2TIMConversation.V2TIM_GROUP) {
                    List<String> list = new ArrayList<>();
                    list.add(UserPrefs.getInstance().getUserId());
                    V2TIMManager.getGroupManager().getGroupMembersInfo(conversationList.get(0).getGroupID(), list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                            Log.d("+++++++-----", "onSuccess: onConversationChanged 2 " + v2TIMGroupMemberFullInfos.size());
                            if (v2TIMGroupMemberFullInfos.size() > 0) {
                                updateConversation(conversationList, true);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.d("+++++++-----", "onSuccess: onConversationChanged 2");
                        }
                    });
                } else {
                    updateConversation(conversationList, true);
                }
            }
        };
        // The Session singleton keeps this listener until onDestroy removes it.
        Session.getInstance().addListener(listener);
    }

    private void getConversationList(int nextSeq) {
        // The list is cleared before the request, so a refresh rebuilds it from the server result
        // instead of adding to old entries.
        conversationList.clear();
        // Asks for up to 100 conversations starting at nextSeq; the result is merged with isNew
        // false, so the server order is kept and no sort is done.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                finishRefresh();
                Log.d("+++++++-----", "onSuccess: getConversationList");
                updateConversation(v2TIMConversationResult.getConversationList(), false);
            }

            @Override
            public void onError(int i, String s) {
                finishRefresh();
                Log.d(TAG, "onError: " + i + " , message = " + s);
            }
        });
    }

    /**
     * 更新会话列表
     */
    private void updateConversation(List<V2TIMConversation> list, boolean isNew) {
        // Group conversations whose group type is not exactly "Public" are skipped, and so is type
        // 0. Each remaining one replaces the entry with the same conversation ID in place, or is
        // appended. For example, [A, B] merged with B' and C gives [A, B', C] before any sort.
        for (int i = 0; i < list.size(); i++) {
            V2TIMConversation info = list.get(i);
            Log.d("+++++++-----", "updateConversation: " + info.getType() + "," + info.getGroupType() + "," + info.getGroupID());
            if (info.getType() == V2TIMConversation.V2TIM_GROUP) {
                if (!"Public".equals(info.getGroupType())) {
                    continue;
                }
            }
            if (info.getType() != 0) {
                boolean isExit = false;
                for (int j = 0; j < conversationList.size(); j++) {
                    V2TIMConversation conversationInfo = conversationList.get(j);
                    if (conversationInfo.getConversationID().equals(info.getConversationID())) {
                        isExit = true;
                        conversationList.set(j, info);
                        break;
                    }
                }
                if (!isExit) {
                    conversationList.add(info);
                }
            }
        }
        if (isNew) {
            // Puts the newest last message first. For example, timestamps 200 and 100 come out as
            // 200, 100. Conversations without a last message are placed after those with one.
            Collections.sort(conversationList, new Comparator<V2TIMConversation>() {
                @Override
                public int compare(V2TIMConversation o1, V2TIMConversation o2) {
                    if (o1.getLastMessage() != null && o2.getLastMessage() != null) {
                        return Long.compare(o2.getLastMessage().getTimestamp(), o1.getLastMessage().getTimestamp());
                    }
                    if (o1.getLastMessage() == null && o2.getLastMessage() == null) {
                        return 0;
                    }
                    return o1.getLastMessage() == null ? 1 : -1;
                }
            });
        }
        // The whole merged list is passed to the adapter on every call, even when no entry
        // changed.
        adapter.setCollection(conversationList);
    }


    /**
     * 弹窗
     */
    private void showDeleteConversationTips(int position, ConversationInfo conversationInfo) {
        if (dialog == null) {
            dialog = new BottomFullWidthDialog(getActivity(), 0.0F);
        }
        // The view is inflated anew on each call, so its listeners capture this call's position
        // and conversation.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_frame, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does the deletion using the position and info from the long press.
                adapter.deleteConversation(position, conversationInfo);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 群组事件：从列表移除对应群会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GroupEvent event) {
        // Only ACTION_DELETE_CONVERSATION is handled, and the event message is compared with group
        // IDs. The first matching group entry is removed from the adapter's list, the whole list
        // is redrawn, and the loop stops. Subscribing on MAIN keeps this on the UI thread.
        if (event.getActionType() == GroupEvent.ACTION_DELETE_CONVERSATION) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (adapter.getList().get(i).getType() == V2TIMConversation.V2TIM_GROUP) {
                    if (adapter.getList().get(i).getGroupID().equals(event.getMessage())) {
                        Log.d("+++++++-----", "event: " + adapter.getList().get(i).getGroupID() + "," + event.getMessage());
                        adapter.getList().remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The cast requires the host to be MainActivity. The activity is asked for message center info
     * on each resume and, in setUserVisibleHint, whenever the fragment becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getMessageCenterInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).getMessageCenterInfo();
        }
    }

    /**
     * Needs at least one entry, since an empty list throws IndexOutOfBoundsException; the first
     * entry's group number is passed to CreateGroupActivity.
     */
    @Override
    public void getGroupGroupSuccess(List<GroupGroupBean> list) {
        hideLoading();
        String no = list.get(0).getGroupNo();
        startActivityWithAnimation(CreateGroupActivity.start(getContext(), no));
    }

    @Override
    public void getGroupGroupFailed(long errorCode, String errorMsg) {
        hideLoading();
        // Shows the error message from the presenter unchanged.
        ToastUtils.showCenteredToast(getContext(), errorMsg);
    }

    /**
     * Undoes the EventBus registration made in setView and the Session listener added in loadData,
     * then clears the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Session.getInstance().removeListener(listener);
        adapter.clear();
    }
}
