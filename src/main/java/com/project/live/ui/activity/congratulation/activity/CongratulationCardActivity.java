/*
 * Shows a two-column grid of greeting-card templates filtered by a row of tag labels, with
 * pull-to-refresh and load-more paging through the presenter. loadData sets up the grid and
 * listeners and requests the tags. tagsSuccess then preselects the first tag and requests page 1
 * of its templates. The template callbacks replace or append the adapter contents depending on the
 * shared page counter. Label clicks, refresh and load-more all read and write page and currentTag,
 * so each request uses the selected tag. When started with need set to true, tapping a template
 * returns its id as the activity result instead of opening the detail screen.
 */
package com.project.live.ui.activity.congratulation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.congratulation.adapter.CongratulationCardAdapter;
import app.core.listener.ItemClickListener;
import com.project.live.ui.activity.congratulation.bean.CardTemplateBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;
import com.project.live.ui.activity.congratulation.viewer.CongratulationCardPresenter;
import com.project.live.ui.activity.congratulation.viewer.CongratulationCardViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.binding.CongratulationCardBinding;
import app.ui.dialog.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 贺卡模板
 */
public class CongratulationCardActivity extends BaseRefreshActivity
        implements CongratulationCardViewer {

    private final static String TAG = CongratulationCardActivity.class.getSimpleName();

    public CongratulationCardBinding binding;
    /**
     * Created at field initialisation, before setView runs, so it exists before any callback can
     * arrive.
     */
    public CongratulationCardPresenter presenter = new CongratulationCardPresenter(this);

    private List<TagBean> listTags;
    private CongratulationCardAdapter adapter;
    private String currentTag = "";
    /**
     * One-based page number: load-more raises it before requesting, refresh and label clicks reset
     * it to 1, and a failed load-more lowers it back.
     */
    private int page = 1;

    /**
     * Read from the "need" extra in loadData; it chooses between returning a result and opening
     * the detail screen on item tap.
     */
    private boolean needResult;

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = CongratulationCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // binding is assigned before the base setup runs because getRefreshLayout reads
        // binding.refreshLayout.
        super.setView(savedInstanceState);

        binding.titleView.getTvRight().setText("历史制作");
        binding.titleView.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        binding.titleView.getTvRight().getPaint().setFakeBoldText(true);
        binding.titleView.getTvRight().setOnClickListener(v -> {
            startActivityWithAnimation(CongratulationCardBuildActivity.start(this));
        });
        binding.titleView.getTvBack().setOnClickListener(v -> finish());
    }

    public static Intent start(Context context) {
        return new Intent(context, CongratulationCardActivity.class);
    }

    /**
     * @param need 为 true 时选中模板后返回其 id，而不是打开详情
     */
    public static Intent start(Context context, boolean need) {
        Intent intent = new Intent(context, CongratulationCardActivity.class);
        // The key "need" must match the one read by getBooleanExtra in loadData.
        intent.putExtra("need", need);
        return intent;
    }

    @Override
    public void loadData() {
        adapter = new CongratulationCardAdapter(this);
        binding.listView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.listView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(20), DensityUtils.dp2px(20),
                DensityUtils.dp2px(16), DensityUtils.dp2px(16)));
        binding.listView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener<CardTemplateBean>() {
            @Override
            public void onItemClick(int position, CardTemplateBean bean) {
                if (needResult) {
                    Intent intent = new Intent();
                    // The id goes back as a string under "id", so the caller must read it with
                    // that key and type.
                    intent.putExtra("id", bean.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The detail screen takes an int, so the string id is parsed; an id that is
                    // not numeric throws NumberFormatException here.
                    startActivityWithAnimation(CongratulationCardDetailActivity.start(CongratulationCardActivity.this,
                            Integer.parseInt(bean.getId())));
                }
            }
        });

        binding.typeLabels.setOnLabelClickListener((label, data, position) -> {
            // Clicks are ignored until tagsSuccess has stored a non-empty list, because position
            // indexes into listTags.
            if (!CollectionUtils.isEmpty(listTags)) {
                showLoading();
                currentTag = listTags.get(position).getId();
                binding.typeLabels.setSelects(new int[]{position});
                // Resetting to page 1 makes cardTemplateSuccess replace the grid with the new
                // tag's templates instead of appending them.
                page = 1;
                presenter.getCardTemplate(page, currentTag);
            }
        });

        needResult = getIntent().getBooleanExtra("need", false);

        showLoading();
        presenter.getTags();
    }

    @Override
    public void tagsSuccess(List<TagBean> listTags) {
        // The first tag is preselected and its templates are loaded; an empty list only hides the
        // loading. The loading shown in loadData stays up
        // until the template request finishes.
        if (CollectionUtils.isEmpty(listTags)) {
            hideLoading();
            return;
        }
        currentTag = listTags.get(0).getId();
        this.listTags = listTags;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listTags.size(); i++) {
            list.add(listTags.get(i).getName());
        }
        binding.typeLabels.setLabels(list);
        binding.typeLabels.setSelects(new int[]{0});

        presenter.getCardTemplate(page, currentTag);
    }

    @Override
    public void tagsFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void cardTemplateSuccess(List<CardTemplateBean> list) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the whole collection; later pages are appended. An empty later page only
        // shows a toast, and page keeps its raised value, so after page 2 comes back empty the
        // next load-more asks for page 3.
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
    public void cardTemplateFailed(long code, String message) {
        hideLoading();
        finishRefresh();
        // Rolls back a failed load-more so that a retry asks for the same page, for example a
        // failed page 3 sets page to 2 and the next load-more requests 3 again; a failed first
        // page stays at 1.
        if (page > 1) {
            page--;
        }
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
                // Pre-increment, so page already holds the requested number when
                // cardTemplateSuccess checks it.
                presenter.getCardTemplate(++page, currentTag);
            }
        };
    }

    @NonNull
    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 for the current tag, so the success callback replaces the list.
                page = 1;
                presenter.getCardTemplate(page, currentTag);
            }
        };
    }

}
