/*
 * Lists the user's saved chat items page by page, with search and swipe-to-delete, using a
 * presenter whose answers come back through the viewer callbacks. When type is 0, tapping an item
 * opens its detail screen. Any other type turns a tap into forwarding: a send dialog shows the
 * chosen item and the chat partner's avatars, and the activity returns the item to its caller
 * through setResult. Text is returned at once. Video, image and file items are first downloaded
 * with Aria, and the local path is returned from the download callbacks. The fields page and
 * searchKey are shared by refresh, load-more and search, and currentType and currentText carry a
 * pending forward from the dialog to those callbacks.
 */
package com.project.live.ui.activity.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.adapter.recyclerview.contact.ChatCollectionAdapter;
import com.project.live.ui.bean.ChatCollectionBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.ChatCollectionSendDialog;
import com.project.live.ui.presenter.ChatCollectionPresenter;
import com.project.live.ui.viewer.ChatCollectionViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.quavalia.meeting.R;

import app.common.AppPaths;
import app.ui.binding.ChatCollectionBinding;
import app.common2.FileUtils;
import app.common.core.util.MediaUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.SpaceItemDecoration;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;

import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 聊天收藏列表，可查看或转发收藏内容
 **/
public class ChatCollectionActivity extends BaseRefreshActivity implements ChatCollectionViewer {
    /**
     * Intent extra key for the chat or group id, read back into receiveId by loadData.
     */
    private static final String KEY_USER_NO = "userNo";
    /**
     * Intent extra key for the mode, read back into type by loadData.
     */
    private static final String KEY_TYPE = "type";

    private static final String TAG = ChatCollectionActivity.class.getSimpleName();
    public ChatCollectionAdapter adapter;

    public ChatCollectionBinding binding;

    //转发时待发送的内容
    private int currentType;
    /**
     * Caption from the send dialog, kept until the download finishes so that taskComplete or
     * taskError can put it into the result.
     */
    private String currentText;
    private String currentAvatar;

    public ChatCollectionPresenter presenter = new ChatCollectionPresenter(this);

    private  ChatCollectionSendDialog dialog;

    /**
     * Page numbers start at 1. Refresh and search reset page to 1, load-more increments it before
     * requesting, and getFailed rolls it back.
     */
    private int page = 1;

    //搜索字段
    private String searchKey = "";

    //获取集合类别 0，显示所有集合数据 1:转发
    private int type = 0;
    //聊天界面获取聊天对象的id
    private String receiveId;
    private String receiveName;
    private String receiveAvatar;
    /**
     * Avatars handed to the send dialog. For a group this holds up to four member faces (URL
     * strings or a drawable id); for a direct chat it holds one avatar.
     */
    private List<Object> receiveAvatars = new ArrayList<>();
    private boolean isGroup;

    @Override
    public void loadData() {
        // type defaults to 0, which is browse mode. The short start overload sets no chat extras,
        // so receiveId, receiveName and receiveAvatar stay null.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        receiveId=getIntent().getStringExtra(KEY_USER_NO);
        receiveName = getIntent().getStringExtra("name");
        receiveAvatar = getIntent().getStringExtra("avatar");
        isGroup = getIntent().getBooleanExtra("is", false);
        showLoading();
        // The first page is requested before the avatar lookup starts, and both requests answer
        // asynchronously.
        presenter.getList(page, searchKey);

        // For a group, avatars come from the IM group member list; otherwise they come from the
        // presenter's user lookup, which answers in userInfoSuccess.
        if (isGroup){
            fillFaceUrlList(receiveId);
        }else {
            presenter.getUserInfo(receiveId);
        }
    }

    /**
     * 群聊时获取群成员的头像url（最多4个）
     */
    private void fillFaceUrlList(String groupID) {
        // The list is emptied right away, and faces are appended only when onSuccess runs later.
        receiveAvatars.clear();

        V2TIMManager.getGroupManager().getGroupMemberList(groupID, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                // On failure receiveAvatars stays empty, so the dialog opens without member faces.
                TUIKitLog.e(TAG, "getGroupMemberList failed! groupID:" + groupID + "|code:" + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<V2TIMGroupMemberFullInfo> infoList = result.getMemberInfoList();
                // Caps the faces at four. For example, 7 members give 4 faces and 3 members give
                // 3.
                int pictureSize = infoList.size() > 4 ? 4 : infoList.size();
                List<Object> faces = new ArrayList<>();
                for(int i = 0; i < pictureSize; i++) {
                    V2TIMGroupMemberInfo groupMemberInfo = infoList.get(i);
                    // A member without a face URL adds the default head drawable id instead, so
                    // the list mixes Integer and String entries.
                    if (TextUtils.isEmpty(groupMemberInfo.getFaceUrl())) {
                        faces.add(R.drawable.default_head);
                    } else {
                        faces.add(groupMemberInfo.getFaceUrl());
                    }
                }
                receiveAvatars.addAll(faces);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register() in setView and stops Aria from delivering task events to a
        // destroyed activity.
        Aria.download(this).unRegister();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // Pull-to-refresh always starts again from page 1 with the current searchKey.
            page = 1;
            presenter.getList(page, searchKey);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // page is incremented before the request, so getSuccess sees the new page number; a
        // failure decrements it again.
        return refreshLayout -> presenter.getList(++page,searchKey);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = ChatCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.setView(savedInstanceState);

        binding.titleView.getTvBack().setOnClickListener(v -> finish());
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets two right-side swipe items: a transparent 8dp spacer at index 0, then an
        // 84dp delete button at index 1.
        binding.listView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem menuItem = new SwipeMenuItem(this);
            menuItem.setHeight(-1);
            menuItem.setWidth(DensityUtils.dp2px(8));
            menuItem.setBackground(R.color.transparent);
            rightMenu.addMenuItem(menuItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
            deleteItem.setText("删除");
            deleteItem.setTextColor(ResourceUtils.getColor(R.color.white));
            deleteItem.setBackground(R.drawable.bg_fe5219_corner_8dp);
            deleteItem.setHeight(-1);
            deleteItem.setWidth(DensityUtils.dp2px(84));
            rightMenu.addMenuItem(deleteItem);
        });
        binding.listView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            // Only position 1, the delete item added second above, reacts to a tap, so taps on the
            // spacer do nothing.
            if (menuBridge.getDirection() == -1 && menuBridge.getPosition() == 1) {
                showLoading();
                // Deletes by the item's server id. The row is removed only after cancelSuccess
                // reports that id.
                presenter.cancel(adapter.getItem(position).getId());
            }
        });
        binding.listView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12),DensityUtils.dp2px(12),DensityUtils.dp2px(12), 0));
        // The adapter is assigned inline so that the click listener below and the presenter
        // callbacks can use it.
        binding.listView.setAdapter(adapter = new ChatCollectionAdapter(this));
        adapter.setItemClickListener((position, itemEntity) -> {
            // Mode 0 opens the detail screen; any other type value turns the tap into forwarding
            // to the chat.
            if(type == 0){
                startActivityWithAnimation(ChatCollectionDetailActivity.start(this, itemEntity));
            }else {
                dialog=new ChatCollectionSendDialog(this);
                String content = "";
                // The preview shows a text item verbatim and a bracketed placeholder for media
                // types 2 to 4. Any other type leaves the preview empty.
                switch (itemEntity.getType()){
                    case 1:
                        content =itemEntity.getContent();
                        break;
                    case 2:
                        content = "[视频]";
                        break;
                    case 3:
                        content ="[图片]";
                        break;
                    case 4:
                        content ="[文件]";
                        break;
                }

                // Runs on confirm; text comes from the dialog and travels in the result under the
                // "text" key.
                dialog.setOnClickListener(text -> {
                    showLoading();
                    switch (itemEntity.getType()){
                        // A text item needs no download, so its content goes back as "message" and
                        // the screen closes at once.
                        case 1://文本
                            Intent intent = new Intent();
                            intent.putExtra("text", text);
                            intent.putExtra("message", itemEntity.getContent());
                            intent.putExtra("type", itemEntity.getType());
                            setResult(RESULT_OK, intent);
                            hideLoading();
                            hideDialog();
                            finish();

                            break;
                        case 2://视频、图片、文件需先下载
                        case 3:
                        case 4:
                            // Type and caption are kept in fields because the result is built
                            // later in an Aria callback, which receives only the task.
                            currentType = itemEntity.getType();
                            currentAvatar = itemEntity.getCoverUrl();
                            currentText = text;
                            downloadMessage(itemEntity.getContent());
                            break;
                    }
                });
                // receiveAvatars may still be empty here if the avatar lookup has not answered
                // yet.
                dialog.show(receiveAvatars,receiveName,content);

            }
        });
        binding.searchButton.setOnClickListener(view->{
            // 发起搜索
            showLoading();
            // The key is read only when the button is pressed, so typing alone does not search.
            searchKey = binding.searchInput.getText().toString();
            page = 1;
            presenter.getList(page,searchKey);
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box reloads the unfiltered first page. A non-empty edit waits for
                // the search button.
                if (editable.length() <= 0) {
                    // 搜搜索框删除干净了
                    showLoading();
                    searchKey = "";
                    page = 1;
                    presenter.getList(page,searchKey);
                }
            }
        });
        // Registering lets Aria deliver this activity's task events through the listener proxy to
        // taskComplete and taskError.
        Aria.download(this).register();
    }

    private void hideDialog(){
        // Covers a dialog that was never created, as in browse mode, and one that is already
        // dismissed.
        if (dialog != null &&  dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void getSuccess(List<ChatCollectionBean> result) {
        hideLoading();
        finishRefresh();
        // Page 1 either replaces the list or shows the empty text. Later pages are appended, and
        // an empty later page only shows a "no more" toast.
        if (page == 1) {
            if (CollectionUtils.isEmpty(result)) {
                binding.listView.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            } else {
                binding.listView.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.GONE);
                adapter.setCollection(result);
            }
        } else {
            if (CollectionUtils.isEmpty(result)) {
                ToastUtils.showToast(this, ResourceUtils.getString(R.string.no_more));
            } else {
                adapter.addCollection(result);
            }
        }
    }

    @Override
    public void getFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        // Undoes the load-more increment so the same page is requested next time; page 1 stays at
        // 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void cancelSuccess(String msg, int id) {
        hideLoading();
        ToastUtils.showCenteredToast(this, "取消收藏成功");
        // Removes only the first row whose id matches. If no row matches, the list is left
        // unchanged.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == id) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void cancelFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void userInfoSuccess(UserInfoBean.UserResult userResult) {
        // For a direct chat the looked-up avatar replaces the intent's value and becomes the only
        // entry in the list.
        receiveAvatar = userResult.getAvatar();
        receiveAvatars.clear();
        receiveAvatars.add(receiveAvatar);
    }

    /**
     * Nothing is done here, so receiveAvatars stays empty and the dialog opens without an avatar.
     */
    @Override
    public void userInfoFailed(long code, String msg) {

    }

    //下载文件
    private void downloadMessage(String fileUrl) {
        // Read and write storage permissions are requested together. Both rejection paths close
        // the loading view and the dialog without starting a download.
        PermissionHelper.with(getActivity()).requestPermissions(new PermissionListener() {
            @Override
            public void permissionGranted(Permission permission) {
                // The one combined answer names every permission granted. The download starts
                // only when the write permission is among them.
                if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // 创建文件夹
                    String path = AppPaths.personalCardDir;
                    // The target directory is created first, in case it does not exist yet.
                    FileUtils.createDir(path);
                    //获取文件名称
                    String[] split = fileUrl.split("/");
                    // The file name is the text after the URL's last slash; for example,
                    // "a/b/c.mp4" saves as "c.mp4".
                    String filename = split[split.length - 1];
                    // create() only starts the task; the result arrives later in taskComplete or
                    // taskError.
                    Aria.download(this)
                            .load(fileUrl)
                            .setFilePath(path + "/" + filename) // 设置文件保存的完整路径
                            .create();
                }
            }

            @Override
            public void permissionRejected(Permission permission) {
                hideLoading();
                hideDialog();
                ToastUtils.showCenteredToast(getActivity(), "您拒绝了手机存储权限，无法保存名片，请在应用管理中打开相关权限");
            }

            @Override
            public void permissionShouldShowRequestPermissionRationale(Permission permission) {
                hideLoading();
                hideDialog();
                ToastUtils.showCenteredToast(getActivity(), "您拒绝了手机存储权限，无法保存名片");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Called once the file is on disk. The file is scanned into the media store, then the local
     * path, caption and pending type go back to the caller and the screen closes.
     */
    public void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        MediaUtils.scanFile(this, task.getFilePath());

        Intent intent = new Intent();
        intent.putExtra("text", currentText);
        intent.putExtra("message", task.getFilePath());
        intent.putExtra("type", currentType);
        setResult(RESULT_OK, intent);
        hideLoading();
        hideDialog();
        finish();

    }

    public void taskError(DownloadTask task, Exception e) {

        Log.d("12312412412414", "taskError: " + (task == null ? null : task.getFilePath()));

        // A failure reported with no exception and a non-empty path is handled as a completed
        // download. Otherwise (also when Aria refused the task, e.g. its save path belongs to
        // another task, and passes no task) the dialog is closed, no result is set and the screen
        // stays open.
        if(e == null && task != null && !TextUtils.isEmpty(task.getFilePath())){
            Intent intent = new Intent();
            intent.putExtra("text", currentText);
            intent.putExtra("message", task.getFilePath());
            intent.putExtra("type", currentType);
            setResult(RESULT_OK, intent);
            hideLoading();
            hideDialog();
            finish();
        }else {
            hideLoading();
            hideDialog();
        }


    }

    /**
     * Sets only the mode, so loadData reads null for the chat id, name and avatar.
     */
    public static Intent start(Context context, int type) {
        Intent intent = new Intent(context, ChatCollectionActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    /**
     * Forward entry point: carries the chat id, display name, avatar and group flag, which
     * loadData reads back under the same keys.
     */
    public static Intent start(Context context, int type,
                               String chatId,
                               String chatName,
                               String chatAvatar,
                               boolean isGroup) {
        Intent intent = new Intent(context, ChatCollectionActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_USER_NO, chatId);
        intent.putExtra("name",chatName);
        intent.putExtra("avatar",chatAvatar);
        intent.putExtra("is",isGroup);

        return intent;
    }
}
