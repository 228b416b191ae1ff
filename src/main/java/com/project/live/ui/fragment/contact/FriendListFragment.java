/*
 * Shows the user's friends as expandable groups beside a search box, and reacts to a tapped friend
 * according to the type argument read in setView. The default 0 opens chats or profiles; other
 * values share meeting details, send the file argument, or hand the chosen friend back to the
 * calling activity. Requests leave only as sticky FriendEvents from loadData() and onClick(), and
 * results are pushed in through loadData(List) and refreshSearch(List). The friend list and the
 * search results share one screen area, toggled by showFriend and refreshSearch. Sends go through
 * the IM SDK message manager, and confirm dialogs act only when the host is a FriendActivity.
 */
package com.project.live.ui.fragment.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.project.live.event.FriendEvent;
import com.project.live.ui.activity.contact.ChatActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.FriendDetailActivity;
import com.project.live.ui.activity.contact.FriendGroupActivity;
import com.project.live.ui.adapter.recyclerview.contact.FriendListAdapter;
import com.project.live.ui.adapter.recyclerview.contact.NewFriendSearchAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.view.CornerTextView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.CommonDialog;
import app.json.GsonProvider;

import java.io.File;
import java.util.List;

/**
 * 好友页面
 */
public class FriendListFragment extends BaseLoadingFragment {

    private final String TAG = FriendListFragment.class.getSimpleName();
    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;

    public static final String STACK_TAG = "friend";

    public static final String KEY_TYPE = "type";

    /**
     * Set once in setView from the KEY_TYPE argument. Other values: 4 and 5 send the file argument
     * as a custom message after confirmation, 6 asks for confirmation and returns the friend's
     * number and name, and 7 returns the picked friend's details at once. The default 0 opens a
     * chat or profile screen.
     */
    private int type = 0;//1-分享 2-上传文件

    /**
     * No arguments are set, so setView leaves type at 0.
     */
    public static FriendListFragment getInstance() {
        return new FriendListFragment();
    }

    /**
     * Created in setView; loadData(List) relies on it already existing.
     */
    private FriendListAdapter friendAdapter;

    /**
     * Built lazily on the first search and reused for later searches.
     */
    private NewFriendSearchAdapter searchAdapter;

    /**
     * Holds only the most recently built dialog; each show method overwrites it, and
     * hideShareDialog dismisses whatever it points to.
     */
    private CommonDialog shareDialog;

    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;

    @Override
    public void loadData() {
        eventPostSticky(new FriendEvent(FriendEvent.ACTION_FRIEND));
    }

    /**
     * The generated binding calls this from the search button. An empty field only shows a toast.
     * Otherwise the raw text, untrimmed, is posted as the id to search for, so even a single space
     * triggers a search.
     */
    @OnClick
    public void onClick() {
        String id = etSearch.getText().toString();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.please_input_friend_id));
            return;
        }
        eventPostSticky(new FriendEvent(FriendEvent.ACTION_SEARCH_FRIEND, id));
    }

    /**
     * Switches the shared area from the friend list to the search results. An empty list shows the
     * empty label in place of the result panel; the adapter still receives the list either way.
     */
    public void refreshSearch(List<NewFriendSearchBean> list) {

        rvList.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);

        if (CollectionUtils.isEmpty(list)) {
            llSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

        if (searchAdapter == null) {
            searchAdapter = new NewFriendSearchAdapter(getContext(), -1);
        }

        searchAdapter.setCollection(list);

        // The adapter is reattached on every call, and the listener below replaces the previous
        // one, so clicks always act on the latest results and the current type.
        rvSearch.setAdapter(searchAdapter);

        // Picks an action by type and returns after the first match. Any type not handled here,
        // including 0 and 3, falls to the last step and opens a chat with the found user: titled
        // with the alias if one is set, otherwise the user name, and passing the user's group
        // number.
        searchAdapter.setItemClickListener((pos, item) -> {
            if (type == 1) {
                showShareDialog(searchAdapter.getList().get(pos).getUserName(), searchAdapter.getList().get(pos).getUserNo());
                return;
            }

            if (type == 2) {
                // Types 2, 4, 5 and 6 read the file argument, which only getInstance(int, String)
                // puts in the bundle; with the other factories getString returns null here.
                sendFile(item.getUserNo(), getArguments().getString("file"));
                return;
            }
            if (type == 4) {
                showShareDialog(item.getUserName(), item.getUserNo(), getArguments().getString("file"));
                return;
            }
            if (type == 5) {
                showShareDialog(item.getUserName(), item.getUserNo(), getArguments().getString("file"), 5);
                return;
            }
            if (type == 6) {
                showTransmitDialog(item.getUserName(), item.getUserNo(), getArguments().getString("file"), 6);
                return;
            }
            if (type == 7) {
                // Returns the picked user to the caller as the activity result and closes the
                // screen. Here the keyword extra carries the invite code, while the friend-list
                // path puts the phone number there.
                Intent intent = new Intent();
                intent.putExtra("name", item.getUserName());
                intent.putExtra("", item.getUserNo());
                intent.putExtra("image", item.getAvatar());
                intent.putExtra("keyword", item.getInviteCode());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }
            Intent intent = ChatActivity.start(getContext(), getChatInfo(TextUtils.isEmpty(item.getAlias()) ? item.getUserName() : item.getAlias(), item.getUserNo()), item.getGroupNo());
            startActivityWithAnimation(intent);
        });
    }

    /**
     * Sends the file at filePath to one user as a file message, with a loading indicator shown
     * until the callback. The display name is the last path segment from File.getName(), so
     * /a/b/report.pdf gives report.pdf. The null group ID makes it a one-to-one send to sendId.
     */
    private void sendFile(String sendId, String filePath) {
        showLoading();
        V2TIMMessage message = V2TIMManager.getMessageManager().createFileMessage(filePath, new File(filePath).getName());
        V2TIMManager.getMessageManager().sendMessage(message, sendId, null, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                hideLoading();
                ToastUtils.showCenteredToast(getContext(), "");
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Hides the loading indicator first, then sends a FriendActivity host back; any
                // other host stays on this screen.
                hideLoading();
                ToastUtils.showCenteredToast(getContext(), "");
                if (getActivity() instanceof FriendActivity) {
                    ((FriendActivity) getActivity()).back();
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 生成会话信息
     *
     * @param chatName 会话名称
     * @return 会话信息
     */
    private ChatInfo getChatInfo(String chatName, String senderId) {
        // Every chat opened from this page uses chat type 1, with the friend's user number as the
        // chat id.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(senderId);
        chatInfo.setChatName(chatName);
        chatInfo.setType(1);
        return chatInfo;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Both lists get vertical layout managers before any adapter is attached.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));

        // Without arguments, as from getInstance(), type stays 0. Bundle.getInt also yields 0 when
        // the key is absent.
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
        this.type = type;
        // The adapter gets the same type, and the click handlers below branch on
        // friendAdapter.getType() rather than on the field.
        friendAdapter = new FriendListAdapter(getContext(), type);

        rvList.setAdapter(friendAdapter);

        // Only one of the decoration's sizes is nonzero, 12dp converted to pixels, and no
        // drawables are supplied.
        GroupedLinearItemDecoration decoration = new GroupedLinearItemDecoration(friendAdapter, 0, null, DensityUtils.dipToPx(12.0F), null, 0, null);
        rvList.addItemDecoration(decoration);

        friendAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, final int groupIndex) {
                // Tapping a group header toggles that group between expanded and collapsed.
                if (friendAdapter.isExpand(groupIndex)) {
                    friendAdapter.collapseGroup(groupIndex);
                } else {
                    friendAdapter.expandGroup(groupIndex);
                }
            }
        });

        friendAdapter.setOnHeaderActionListener2(position -> {
            startActivityWithAnimation(FriendGroupActivity.start(getContext(), true, 2));
        });

        // In type 0 this action opens a chat with the child friend, titled by user name and given
        // the enclosing group's group number. Other types ignore it.
        friendAdapter.setOnActionListener((groupBean, position, childIndex) -> {
            if (friendAdapter.getType() == 0) {
                Intent intent = ChatActivity.start(getContext(), getChatInfo(friendAdapter.getList().get(position).getFriends().get(childIndex).getUserName(), friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo()), friendAdapter.getList().get(position).getGroup().getGroupNo());
                startActivityWithAnimation(intent);
            }
        });

        // A tap on a friend row. Type 0 opens the profile screen, type 1 shares meeting details,
        // and types 2 to 7 mirror refreshSearch. Types 0 and 1 do not return, but no later check
        // matches them, so each type runs one branch. Unlisted types such as 3 do nothing here,
        // unlike in search results, where they open a chat.
        friendAdapter.setOnChildClickListener((adapter, holder, position, childIndex) -> {
            if (friendAdapter.getType() == 1) {
                showShareDialog(friendAdapter.getList().get(position).getFriends().get(childIndex).getUserName(), friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo());
            }
            if (friendAdapter.getType() == 0) {
                Intent intent = FriendDetailActivity.start(getContext(), friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo(), 1);
                startActivityWithAnimation(intent);
            }
            if (friendAdapter.getType() == 2) {
                sendFile(friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo(), getArguments().getString("file"));
                return;
            }
            if (friendAdapter.getType() == 4) {
                showShareDialog(friendAdapter.getList().get(position).getFriends().get(childIndex).getUserName(), friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo(), getArguments().getString("file"));
                return;
            }
            if (friendAdapter.getType() == 5) {
                showShareDialog(friendAdapter.getList().get(position).getFriends().get(childIndex).getUserName(), friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo(), getArguments().getString("file"), 5);
                return;
            }
            if (friendAdapter.getType() == 6) {
                showTransmitDialog(friendAdapter.getList().get(position).getFriends().get(childIndex).getUserName(), friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo(), getArguments().getString("file"), 6);
                return;
            }
            if (friendAdapter.getType() == 7) {
                Intent intent = new Intent();
                intent.putExtra("name", friendAdapter.getList().get(position).getFriends().get(childIndex).getUserName());
                intent.putExtra("", friendAdapter.getList().get(position).getFriends().get(childIndex).getUserNo());
                intent.putExtra("image", friendAdapter.getList().get(position).getFriends().get(childIndex).getAvatar());
                intent.putExtra("keyword", friendAdapter.getList().get(position).getFriends().get(childIndex).getPhone());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Starts with the friend list visible and the search result area hidden.
        showFriend();

        // Only emptying the field restores the list. Other edits leave the current results on
        // screen until the search button is pressed again.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 清空搜索内容时恢复好友列表
                if (s.length() <= 0) {
                    showFriend();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * setView reads the stored type back from KEY_TYPE.
     */
    public static FriendListFragment getInstance(int type) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the file under the "file" key, which types 2, 4, 5 and 6 read when a friend is
     * picked.
     */
    public static FriendListFragment getInstance(int type, String file) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString("file", file);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the whole search result container but leaves the search adapter's data in place until
     * the next search.
     */
    private void showFriend() {
        rvList.setVisibility(View.VISIBLE);

        llSearchResult.setVisibility(View.GONE);
    }

    /**
     * Replaces the grouped friend data. It must only be called after setView, since friendAdapter
     * is null before then.
     */
    public void loadData(List<FriendListBean> list) {
        friendAdapter.setList(list);
    }

    @Override
    public BasePresenter getPresenter() {
        // The fragment has no presenter of its own.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend_list_layout;
    }

    /**
     * Confirm dialog for types 5 and 6, titled with the send_to string followed by the friend's
     * name. Send first closes the dialog and then acts only in a FriendActivity host. For type 5
     * it sends message to id inside a custom IM message of type 5; for type 6 it returns id as
     * userNo and closes. Cancel only dismisses.
     */
    private void showShareDialog(String nickName, String id, String message, int type) {
        (shareDialog = new CommonDialog.Builder(getContext()).setContentView(R.layout.dialog_share_to_friend_layout).setThemeResId(R.style
                .DialogTheme).setGravity(Gravity.CENTER)
                .setText(getString(R.string.send_to) + nickName, R.id.tv_title)
                .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                .setOnClickListener(R.id.tv_send, v -> {
                    hideShareDialog();
                    if (getActivity() instanceof FriendActivity) {
                        if (type == 5) {
                            CustomIMMessageBean messageBean = new CustomIMMessageBean();
                            messageBean.setType(5);
                            messageBean.setMessage(message);
                            // The custom bean is serialized to JSON with the shared Gson instance
                            // and wrapped as a custom IM message. The other share dialogs repeat
                            // this pattern with custom types 4 and 2.
                            MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(GsonProvider.getGson().toJson(messageBean));
                            final V2TIMMessage v2TIMMessage = msgInfo.getTimMessage();
                            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, "", 1, false,
                                    null, new V2TIMSendCallback<V2TIMMessage>() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            Log.d("+1+1+1+1+1+", ": " + desc);
                                        }

                                        @Override
                                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                                            ToastUtils.showCenteredToast(getContext(), "");
                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                        }

                        if (type == 6) {
                            Intent intent = new Intent();
                            intent.putExtra("userNo", id);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }).create()).setFullWidth(false);
        shareDialog.show();
    }

    /**
     * Confirm dialog for type 6, showing the friend's name as its subtitle. Confirming returns
     * both userNo and name as the activity result and closes, but only when the host is a
     * FriendActivity.
     */
    private void showTransmitDialog(String nickName, String userNo, String message, int type) {
        (shareDialog = new CommonDialog.Builder(getContext()).setContentView(R.layout.dialog_confirm_layout).setThemeResId(R.style.DialogTheme).setGravity(Gravity.CENTER)
                .setText("", R.id.tv_title)
                .setText(nickName, R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                .setOnClickListener(R.id.tv_confirm, v -> {
                    hideShareDialog();
                    if (getActivity() instanceof FriendActivity) {
                        if (type == 6) {
                            Intent intent = new Intent();
                            intent.putExtra("userNo", userNo);
                            intent.putExtra("name", nickName);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }).create()).setFullWidth(false);
        shareDialog.show();
    }

    /**
     * Type 4 share. On send, wraps message (the file argument) in a custom message of type 4 and
     * sends it to id. A failure is only logged, and the dialog has already been dismissed by then.
     */
    private void showShareDialog(String nickName, String id, String message) {
        (shareDialog = new CommonDialog.Builder(getContext()).setContentView(R.layout.dialog_share_to_friend_layout).setThemeResId(R.style
                .DialogTheme).setGravity(Gravity.CENTER)
                .setText(getString(R.string.send_to) + nickName, R.id.tv_title)
                .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                .setOnClickListener(R.id.tv_send, v -> {
                    hideShareDialog();
                    if (getActivity() instanceof FriendActivity) {
                        CustomIMMessageBean messageBean = new CustomIMMessageBean();
                        messageBean.setType(4);
                        messageBean.setMessage(message);
                        MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(GsonProvider.getGson().toJson(messageBean));
                        final V2TIMMessage v2TIMMessage = msgInfo.getTimMessage();
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, "", 1, false,
                                null, new V2TIMSendCallback<V2TIMMessage>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.d("+1+1+1+1+1+", ": " + desc);
                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        ToastUtils.showCenteredToast(getContext(), "");
                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }
                                });
                    }
                }).create()).setFullWidth(false);
        shareDialog.show();
    }

    /**
     * Type 1 share. On send, fetches the meeting detail from the FriendActivity host and sends it
     * as JSON inside a custom message of type 2. If the host has no meeting detail, nothing is
     * sent and the dialog just closes.
     */
    private void showShareDialog(String nickName, String id) {
        (shareDialog = new CommonDialog.Builder(getContext()).setContentView(R.layout.dialog_share_to_friend_layout).setThemeResId(R.style
                .DialogTheme).setGravity(Gravity.CENTER)
                .setText(getString(R.string.send_to) + nickName, R.id.tv_title)
                .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                .setOnClickListener(R.id.tv_send, v -> {
                    hideShareDialog();
                    if (getActivity() instanceof FriendActivity) {
                        MeetingDetailBean info = ((FriendActivity) getActivity()).getMeetingDetail();
                        if (info != null) {
                            CustomIMMessageBean messageBean = new CustomIMMessageBean();
                            messageBean.setType(2);
                            messageBean.setMessage(GsonProvider.getGson().toJson(info));
                            MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(GsonProvider.getGson().toJson(messageBean));
                            final V2TIMMessage v2TIMMessage = msgInfo.getTimMessage();
                            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, "", 1, false,
                                    null, new V2TIMSendCallback<V2TIMMessage>() {
                                        @Override
                                        public void onError(int code, String desc) {

                                        }

                                        @Override
                                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                                            ToastUtils.showCenteredToast(getContext(), "");
                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                        }
                    }
                }).create()).setFullWidth(false);
        shareDialog.show();
    }

    /**
     * Does nothing when no dialog has been built yet or the current one is already closed.
     */
    private void hideShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }
}
