/*
 * Shows one course's detail as two tabs in a ViewPager under a MagicIndicator header. One tab is a
 * catalogue fragment; the other is an introduction fragment built from the "introduction" extra.
 * The screen is registered on EventBus from setView until onDestroy. An event with action type 4
 * makes CourseDetailPresenter request detail for the "id" extra at the event's page.
 * courseDetailSuccess then hands the returned entries and that page to the catalogue fragment.
 * loadData fetches nothing, so catalogue data arrives only through such events.
 */
package com.project.live.ui.activity.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.activity.course.adapter.CourseDetailVPAdapter;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseEvent;
import com.project.live.ui.activity.course.fragment.CourseCatalogueFragment;
import com.project.live.ui.activity.course.fragment.CourseIntroductionFragment;
import com.project.live.ui.activity.course.presenter.CourseDetailPresenter;
import com.project.live.ui.activity.course.presenter.CourseDetailViewer;
import com.project.live.view.ScalePageTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import app.ui.adapter.FragmentListPagerAdapter;
import app.ui.binding.CourseDetailBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseTabLayoutActivity implements CourseDetailViewer {
    private static final String TAG = CourseDetailActivity.class.getSimpleName();

    public CourseDetailBinding binding;
    /**
     * Tab labels, looked up by index in getPagerTitleView. Their order matches the order in which
     * getPageAdapter adds the fragments.
     */
    private String[] titles = new String[]{"课程目录", "课程介绍"};
    /**
     * Filled by getPageAdapter and handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String introduction = "";
    private String id = "";
    private CourseCatalogueFragment catalogueFragment;
    private CourseIntroductionFragment introductionFragment;
    private CourseDetailPresenter presenter = new CourseDetailPresenter(this);

    /**
     * These extra keys are the same ones setView reads back.
     */
    public static Intent start(Context context, String id, String introduction) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("introduction", introduction);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Matched by the unregister in onDestroy; while registered, event receives CourseEvent
        // posts.
        EventBus.getDefault().register(this);
        binding = CourseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read from the intent before getPageAdapter needs them; getStringExtra returns null when
        // an extra is missing.
        introduction = getIntent().getStringExtra("introduction");
        id = getIntent().getStringExtra("id");
        super.setView(savedInstanceState);
        binding.titleView.getTvBack().setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs on the main thread; events with any other action type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CourseEvent event) {
        if (event.getActionType() == 4) {
            presenter.courseDetail(id, event.getPage());
        }
    }

    @Override
    public String[] getIndicatorTxt() {
        return titles;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return binding.tabIndicator;
    }

    @Override
    public ViewPager getViewPager() {
        return binding.viewPager;
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Both fragments are kept in fields so courseDetailSuccess can reach the catalogue
        // fragment. The introduction fragment gets the text read in setView.
        catalogueFragment = CourseCatalogueFragment.getInstance();
        introductionFragment = CourseIntroductionFragment.getInstance(introduction);
        fragments.add(catalogueFragment);
        fragments.add(introductionFragment);
        return new CourseDetailVPAdapter(getSupportFragmentManager(), fragments);
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        // Zero line height and width plus a transparent colour leave the indicator invisible, so
        // only the title colours show the selected tab.
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(this);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DensityUtils.dp2px(0));
        linePagerIndicator.setLineWidth(DensityUtils.dp2px(0));
        linePagerIndicator.setYOffset(DensityUtils.dp2px(0));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(0));
        linePagerIndicator.setRoundRadius(DensityUtils.dp2px(1));
        linePagerIndicator.setColors(ResourceUtils.getColor(R.color.transparent));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        ScalePageTitleView scaleTransitionPagerTitleView = new ScalePageTitleView(context);
        // index picks the label from titles, so it must be 0 or 1.
        scaleTransitionPagerTitleView.setText(getIndicatorTxt()[index]);
        scaleTransitionPagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        scaleTransitionPagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_006AFE));
        // Tapping a title moves the ViewPager to that tab's page.
        scaleTransitionPagerTitleView.setOnClickListener(v -> {
            getViewPager().setCurrentItem(index);
        });
        return scaleTransitionPagerTitleView;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, ending event delivery to this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void courseDetailFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(CourseDetailActivity.this, msg);
    }

    @Override
    public void courseDetailSuccess(List<CourseCatalogueBean> data, int page) {
        hideLoading();
        // Skipped when getPageAdapter has not yet created the catalogue fragment.
        if (catalogueFragment != null) {
            catalogueFragment.updateData(data, page);
        }
    }
}
