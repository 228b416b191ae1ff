/*
 * Lists the cards the user has made in a two-column grid that pages on load-more and reloads page
 * 1 on refresh. Each card can be opened, deleted after a confirmation dialog, or shared as a web
 * page to QQ or WeChat. loadData requests page 1, and the list callbacks replace or append adapter
 * contents based on the shared page counter. A delete passes the tapped adapter position to the
 * presenter, and deleteSuccess removes that same position and closes the dialog. onShare stores
 * the tapped card in selectCard, and the share dialog's button handlers read it when they are
 * clicked.
 */
package com.project.live.ui.activity.congratulation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.congratulation.adapter.CongratulationBuildCardAdapter;
import com.project.live.ui.activity.congratulation.bean.CardBuildBean;
import com.project.live.ui.activity.congratulation.viewer.CongratulationCardBuildPresenter;
import com.project.live.ui.activity.congratulation.viewer.CongratulationCardBuildViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.binding.CongratulationCardBuildedBinding;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.SpaceItemDecoration;
import qq.QQShare;
import app.wechat.WeChatManager;

import java.util.List;

/**
 * 已制作的贺卡列表
 */
public class CongratulationCardBuildActivity extends BaseRefreshActivity
        implements CongratulationCardBuildViewer {

    private final static String TAG = CongratulationCardBuildActivity.class.getSimpleName();

    public CongratulationCardBuildedBinding binding;
    /**
     * Built at field initialisation with this activity as its viewer, before setView runs.
     */
    public CongratulationCardBuildPresenter presenter = new CongratulationCardBuildPresenter(this);

    public CongratulationBuildCardAdapter adapter;
    /**
     * One-based page counter: load-more raises it before the request, refresh resets it, and a
     * failed load-more lowers it back.
     */
    public int page = 1;
    /**
     * Built on the first share and reused afterwards. Its handlers read selectCard only when
     * clicked, so they use the card chosen most recently.
     */
    private CommonDialog shareDialog;
    /**
     * Set in onShare before the share dialog opens, and read by every share handler.
     */
    private CardBuildBean selectCard;

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = CongratulationCardBuildedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // binding is assigned before the base setup runs because getRefreshLayout reads
        // binding.refreshLayout.
        super.setView(savedInstanceState);

        binding.titleView.getTvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener code below builds dialogs and detail intents from this field, so it must be
        // set before any item can be tapped.
        context = this;
        binding.listView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CongratulationBuildCardAdapter(this);
        binding.listView.setAdapter(adapter);
        binding.listView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(20), DensityUtils.dp2px(20),
                DensityUtils.dp2px(16), 0));
        adapter.setOnClickListener(new CongratulationBuildCardAdapter.OnClickListener() {

            @Override
            public void onDelete(int position, CardBuildBean bean) {
                // A new confirmation dialog is built on each delete tap and replaces deleteDialog.
                // Confirm does not close it: deleteSuccess dismisses it, and after a failure it
                // stays open with a toast.
                deleteDialog = new CommonDialog.Builder(context)
                        .setContentView(R.layout.dialog_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.CENTER)
                        .setText("确定删除该贺卡吗?", R.id.tv_title)
                        .setVisibility(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener(R.id.tv_cancel, v -> deleteDialog.dismiss())
                        .setOnClickListener(R.id.tv_confirm, v -> {
                            // 删除
                            showLoading();
                            // The adapter position is passed along so deleteSuccess can remove
                            // that row without reloading the list.
                            presenter.delete(position, bean.getCardNo());
                        })
                        .create();
                deleteDialog.setFullWidth(false);
                deleteDialog.show();
            }

            @Override
            public void onShare(int position, CardBuildBean bean) {
                selectCard = bean;
                shareDialog();
            }

            @Override
            public void onItem(int position, CardBuildBean bean) {
                // Opens the detail screen by card number; the third argument is true here, unlike
                // the template list, which passes a numeric id.
                startActivityWithAnimation(CongratulationCardDetailActivity.start(context, bean.getCardNo(),
                        true));
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void shareDialog() {
        // The dialog is built only once; later shares reuse it, so the handlers must not capture
        // per-card values at build time.
        if (null == shareDialog) {
            shareDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_share_layout_2)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                    .setOnClickListener(R.id.tv_share_qq, v -> {
                        hideShareDialog();
                        // The title falls back to a default sender name when the nickname is
                        // empty. The link embeds the card number, and the listener callbacks are
                        // empty, so the share outcome is not handled.
                        QQShare.getInstance().shareWebPage(CongratulationCardBuildActivity.this,
                                String.format("%s发来一张贺卡",
                                        TextUtils.isEmpty(selectCard.getNickname()) ?
                                                "你的朋友" : selectCard.getNickname()),
                                selectCard.getBlessing(),
                                String.format("https://h5.greeting.example/card?cardId=%s",
                                        selectCard.getCardNo()),
                                selectCard.getCoverPicture(), new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {

                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onWarning(int i) {
                                    }
                                });
                    })
                    .setOnClickListener(R.id.tv_share_wechat, v -> {
                        hideShareDialog();
                        // Same title, text, link and cover as the QQ share. It differs from the
                        // moments button below only by passing 0 instead of 1 as the third
                        // argument.
                        WeChatManager.getInstance().shareWebpageWithUrl(CongratulationCardBuildActivity.this,
                                String.format("https://h5.greeting.example/card?cardId=%s",
                                        selectCard.getCardNo()),
                                0,
                                String.format("%s发来一张贺卡",
                                        TextUtils.isEmpty(selectCard.getNickname()) ?
                                                "你的朋友" : selectCard.getNickname()),
                                selectCard.getBlessing(),
                                selectCard.getCoverPicture());
                    })
                    .setOnClickListener(R.id.tv_share_wechat_circle, v -> {
                        hideShareDialog();
                        WeChatManager.getInstance().shareWebpageWithUrl(CongratulationCardBuildActivity.this,
                                String.format("https://h5.greeting.example/card?cardId=%s",
                                        selectCard.getCardNo()),
                                1,
                                String.format("%s发来一张贺卡",
                                        TextUtils.isEmpty(selectCard.getNickname()) ?
                                                "你的朋友" : selectCard.getNickname()),
                                selectCard.getBlessing(),
                                selectCard.getCoverPicture());
                    })
                    .create();
            // Full-width, bottom-anchored sheet, unlike the delete dialog, which is centred and
            // not full width.
            shareDialog.setFullWidth(true);
        }

        // Skips show when the dialog is already visible, so a repeated tap does not show it twice.
        if (null != shareDialog && !shareDialog.isShowing())
            shareDialog.show();
    }

    /**
     * dismiss分享弹窗
     */
    private void hideShareDialog() {
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    public static Intent start(Context context) {
        return new Intent(context, CongratulationCardBuildActivity.class);
    }

    @Override
    public void loadData() {
        showLoading();
        // page is still 1 here, so the first result replaces the empty adapter.
        presenter.getList(page);
    }


    @Override
    public void cardBuildListSuccess(List<CardBuildBean> list) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the list; later pages are appended. An empty later page only shows a
        // toast, and page keeps its raised value, so the next load-more asks for the page after
        // it.
        if (page == 1) {
            adapter.setCollection(list);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showCenteredToast(this, "没有更多了！");
                return;
            }
            adapter.addCollection(list);
        }
    }

    @Override
    public void cardBuildListFailed(long code, String message) {
        hideLoading();
        finishRefresh();
        // Rolls back a failed load-more so a retry requests the same page, for example a failed
        // page 4 sets page to 3 and the next load-more asks for 4 again.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, message);
    }

    private Context context;
    private CommonDialog deleteDialog;

    @Override
    public void deleteSuccess(int position) {
        hideLoading();
        // Removes the row at the position captured when the delete dialog was opened, then closes
        // the dialog if it is still showing.
        adapter.remove(position);
        if (null != deleteDialog && deleteDialog.isShowing())
            deleteDialog.dismiss();
    }

    @Override
    public void deleteFailed(long code, String message) {
        // The confirmation dialog is left open so the user can retry or cancel.
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @NonNull
    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment, so page already equals the requested page when
                // cardBuildListSuccess compares it with 1.
                presenter.getList(++page);
            }
        };
    }

    @NonNull
    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                page = 1;
                presenter.getList(page);
            }
        };
    }

}
