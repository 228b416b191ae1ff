/*
 * Lets the user pick one piece of material (background music, a blessing text or a picture) and
 * returns it to the caller as an activity result. The caller builds the intent with start, passing
 * one of the TYPE_ constants and, for music, the currently chosen URL. loadData sets up the list
 * and title for that type and asks the presenter for tags. tagsSuccess then selects the first tag
 * and calls getListData, which picks the presenter fetch for the type, and the matching success or
 * failure callback fills the adapter. page, currentTag and type are shared by these callbacks, the
 * tag labels and the refresh listeners, and tapping an item sets RESULT_OK with resultIntent and
 * finishes.
 */
package com.project.live.ui.activity.congratulation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.donkingliang.labels.LabelsView;
import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.congratulation.adapter.CongratulationMaterialMusicAdapter;
import com.project.live.ui.activity.congratulation.adapter.CongratulationMaterialPictureAdapter;
import com.project.live.ui.activity.congratulation.adapter.CongratulationMaterialTextAdapter;
import com.project.live.ui.activity.congratulation.bean.MusicBean;
import com.project.live.ui.activity.congratulation.bean.PictureBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;
import com.project.live.ui.activity.congratulation.bean.TextBean;
import com.project.live.ui.activity.congratulation.viewer.CongratulationMaterialSelectPresenter;
import com.project.live.ui.activity.congratulation.viewer.CongratulationMaterialSelectViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.binding.ActivityMaterialSelectBinding;
import app.ui.dialog.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 祝福素材选择（背景音乐、文字、图片）
 */
public class CongratulationMaterialSelectActivity extends BaseRefreshActivity implements CongratulationMaterialSelectViewer {
    private static final String TAG = CongratulationMaterialSelectActivity.class.getSimpleName();
    /**
     * Page number sent with each list request; it starts at 1, load-more raises it, refresh and
     * tag changes reset it to 1, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * 背景音乐
     */
    public static final int TYPE_MUSIC = 1;

    /**
     * 文字
     */
    public static final int TYPE_TEXT = 2;

    /**
     * 图片
     */
    public static final int TYPE_PICTURE = 3;
    public ActivityMaterialSelectBinding binding;

    /**
     * Created with this activity as its viewer, so the presenter's replies arrive in the musics,
     * pictures, texts and tags callbacks below.
     */
    public CongratulationMaterialSelectPresenter presenter = new CongratulationMaterialSelectPresenter(this);
    public CongratulationMaterialTextAdapter textAdapter;
    public CongratulationMaterialPictureAdapter pictureAdapter;
    public CongratulationMaterialMusicAdapter musicAdapter;

    /**
     * Holds TYPE_MUSIC, TYPE_TEXT or TYPE_PICTURE from the "type" extra; any other value, such as
     * 0 when the extra is absent, sets up no adapter and makes getListData send no request.
     */
    private int type;

    /**
     * Tags from the last tagsSuccess; while this is still null or empty, label clicks do nothing.
     */
    private List<TagBean> listTags;

    /**
     * Id of the tag whose list is shown; it is sent with every list request.
     */
    private String currentTag = "";

    /**
     * Music URL to mark as selected; it is read from the intent only for TYPE_MUSIC and otherwise
     * stays empty.
     */
    private String selected = "";

    public static Intent start(Context context, int type) {
        Intent intent = new Intent(context, CongratulationMaterialSelectActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Adds the "selected" extra, which loadData reads only when type is TYPE_MUSIC, so for other
     * types the url has no effect.
     */
    public static Intent start(Context context, int type, String url) {
        Intent intent = start(context, type);
        intent.putExtra("selected", url);
        return intent;
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent, and the failure callbacks undo
                // the raise so that the same page is asked for again.
                page++;
                getListData();
            }
        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getListData();
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.srlLayout;
    }

    /**
     * The three if blocks cannot overlap because type holds a single value, and each installs its
     * own layout manager, spacing, click handler and title. The loading view shown here is hidden
     * only by a list or tag callback.
     */
    @Override
    public void loadData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_MUSIC) {
            selected = getIntent().getStringExtra("selected");
            if (selected == null) {
                selected = "";
            }
        }
        showLoading();
        if (type == TYPE_MUSIC) {
            binding.rvList.setLayoutManager(new LinearLayoutManager(this));
            musicAdapter = new CongratulationMaterialMusicAdapter(this);
            binding.rvList.setAdapter(musicAdapter);
            binding.rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(16.0F),
                    DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), 0));

            // Picking a track returns its URL under "result" together with type 1 and closes the
            // screen.
            musicAdapter.setItemClickListener((position, bean) -> {
                setResult(RESULT_OK, resultIntent(bean.getMusicUrl()));
                finish();
            });

            binding.ctTitle.getTvTitle().setText("背景音乐库");
        }

        if (type == TYPE_PICTURE) {
            // Two-column grid for pictures, unlike the single-column lists used for music and
            // text.
            binding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
            pictureAdapter = new CongratulationMaterialPictureAdapter(this);
            binding.rvList.setAdapter(pictureAdapter);
            binding.rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0F),
                    DensityUtils.dp2px(12.0F), DensityUtils.dp2px(14.0F), 0));

            pictureAdapter.setItemClickListener((position, bean) -> {
                setResult(RESULT_OK, resultIntent(bean.getPictureRul()));
                finish();
            });

            binding.ctTitle.getTvTitle().setText("图片库");
        }

        if (type == TYPE_TEXT) {
            binding.rvList.setLayoutManager(new LinearLayoutManager(this));
            textAdapter = new CongratulationMaterialTextAdapter(this);
            binding.rvList.setAdapter(textAdapter);
            binding.rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0F),
                    DensityUtils.dp2px(12.0F), DensityUtils.dp2px(16.0F), 0));

            textAdapter.setItemClickListener((position, bean) -> {
                setResult(RESULT_OK, resultIntent(bean.getBlessing()));
                finish();
            });
            binding.ctTitle.getTvTitle().setText("祝福语选择");
        }

        // The list is not fetched here; tagsSuccess fetches it once the first tag id is known.
        presenter.getTags();
    }

    @Override
    public void musicsFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        // Undoes the load-more raise: if page 2 fails, page goes back to 1 so the next load-more
        // asks for page 2 again, and a failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void musicsSuccess(List<MusicBean> list) {
        hideLoading();
        finishRefresh();

        // Sets the flag on each item whose URL equals selected and clears it on the rest, so the
        // music adapter shows its marker on the caller's current choice.
        for (int i = 0; i < list.size(); i++) {
            if (selected.equals(list.get(i).getMusicUrl())) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }

        // Page 1 goes through setCollection even when it is empty; later pages go through
        // addCollection, and an empty later page only shows a toast and leaves the adapter
        // untouched.
        if (musicAdapter != null) {
            if (page == 1) {
                musicAdapter.setCollection(list);
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.showCenteredToast(this, "没有更多了！");
                    return;
                }
                musicAdapter.addCollection(list);
            }
        }
    }

    @Override
    public void picturesFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Follows the same paging rules as musicsSuccess, without any selected marking.
     */
    @Override
    public void picturesSuccess(List<PictureBean> list) {
        hideLoading();
        finishRefresh();

        if (pictureAdapter != null) {
            if (page == 1) {
                pictureAdapter.setCollection(list);
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.showCenteredToast(this, "没有更多了！");
                    return;
                }
                pictureAdapter.addCollection(list);
            }
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // binding is assigned before super.setView, so any overridden getter the base class calls
        // from there, such as getRefreshLayout, finds it already set.
        this.binding = ActivityMaterialSelectBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        super.setView(savedInstanceState);
        binding.lvType.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A valid click switches currentTag, highlights only that label and reloads from
                // page 1.
                if (!CollectionUtils.isEmpty(listTags)) {
                    showLoading();
                    currentTag = listTags.get(position).getId();
                    binding.lvType.setSelects(new int[]{position});
                    page = 1;
                    getListData();
                }
            }
        });
        binding.ctTitle.getTvBack().setOnClickListener(v -> finish());
    }

    /**
     * No finishRefresh here, because tags are requested only from loadData and never from a
     * refresh.
     */
    @Override
    public void tagsFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void tagsSuccess(List<TagBean> tagList) {
        // The first tag becomes current and is fetched right away; an empty list only hides the
        // loading.
        if (CollectionUtils.isEmpty(tagList)) {
            hideLoading();
            return;
        }
        currentTag = tagList.get(0).getId();
        // listTags and the label texts are built in the same order, so a label's position in the
        // click listener indexes its tag.
        this.listTags = tagList;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            list.add(tagList.get(i).getName());
        }
        binding.lvType.setLabels(list);
        binding.lvType.setSelects(new int[]{0});
        getListData();
    }

    @Override
    public void textsFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Follows the same paging rules as musicsSuccess, without any selected marking.
     */
    @Override
    public void textsSuccess(List<TextBean> list) {
        hideLoading();
        finishRefresh();

        if (textAdapter != null) {
            if (page == 1) {
                textAdapter.setCollection(list);
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.showCenteredToast(this, "没有更多了！");
                    return;
                }
                textAdapter.addCollection(list);
            }
        }
    }

    /**
     * Sends page and currentTag to the fetch for the current type, and sends nothing when type
     * matches none of the constants.
     */
    private void getListData() {
        if (type == TYPE_MUSIC) {
            presenter.getMusic(page, currentTag);
        }

        if (type == TYPE_PICTURE) {
            presenter.getPicture(page, currentTag);
        }

        if (type == TYPE_TEXT) {
            presenter.getTexts(page, currentTag);
        }
    }

    /**
     * The "type" extra travels with "result", so one receiver can tell whether the string is a
     * music URL, a picture URL or a blessing text.
     */
    private Intent resultIntent(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("type", type);
        return intent;
    }
}
