/*
 * Hosts a two-page course screen whose pages, a home fragment and a collection fragment, sit in a
 * ViewPager under a MagicIndicator tab strip built from the titles and title views supplied here.
 * Loading is driven by CourseEvent messages received over EventBus: each event asks the presenter
 * for topics, recommended videos or collected videos. The viewer callbacks forward each result to
 * the matching fragment, or show the error message as a toast. The fragments are created in
 * getPageAdapter, so results that arrive before that are skipped by the null checks.
 */
package com.project.live.ui.activity.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import app.ui.adapter.FragmentListPagerAdapter;
import app.ui.binding.ActivityTopicCourseBinding;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.activity.course.adapter.TopicCourseVPAdapter;
import com.project.live.ui.activity.course.bean.CourseEvent;
import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.activity.course.bean.TopicBean;
import com.project.live.ui.activity.course.fragment.CourseCollectionFragment;
import com.project.live.ui.activity.course.fragment.CourseHomeFragment;
import com.project.live.ui.activity.course.presenter.TopicCoursePresenter;
import com.project.live.ui.activity.course.presenter.TopicCourseViewer;
import com.project.live.ui.activity.mine.CoursePlayRecordActivity;
import com.project.live.view.ScalePageTitleView;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicCourseActivity extends BaseTabLayoutActivity implements TopicCourseViewer {

    private static final String TAG = TopicCourseActivity.class.getSimpleName();

    // 标题
    private String[] tabs = {"首页", "收藏"};

    /**
     * Backing list handed to the pager adapter; getPageAdapter appends to it on every call rather
     * than replacing it.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Created at field initialization with this activity as its viewer, so it exists before
     * setView and is what getPresenter returns.
     */
    private TopicCoursePresenter presenter = new TopicCoursePresenter(this);

    public static Intent start(Context context) {
        return new Intent(context, TopicCourseActivity.class);
    }

    private ActivityTopicCourseBinding binding;

    private TopicCourseVPAdapter topicCourseVPAdapter;
    /**
     * Targets for the presenter callbacks; both stay null until getPageAdapter runs.
     */
    private CourseHomeFragment courseHomeFragment;
    private CourseCollectionFragment courseCollectionFragment;

    @Override
    public void courseVideoCollectionFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void courseVideoCollectionSuccess(int courseType, List<CourseVideoBean> courseVideoBeans) {
        if (courseCollectionFragment != null) {
            courseCollectionFragment.updateCourseVideoData(courseVideoBeans, courseType);
        }
    }

    @Override
    public void courseVideoRecommendFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void courseVideoRecommendSuccess(int courseType, List<CourseVideoBean> courseVideoBeans) {
        if (courseHomeFragment != null) {
            courseHomeFragment.updateCourseVideoData(courseVideoBeans, courseType);
        }
    }

    /**
     * Delivered on the main thread, so presenter requests start there. Action type 3 asks for
     * topics, 1 for recommended videos and 2 for collected videos, the latter two with the event's
     * page; any other action type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CourseEvent event) {
        if (event.getActionType() == 3) {
            presenter.getTopic();
        }
        if (event.getActionType() == 1) {
            presenter.getRecommend(event.getPage());
        }
        if (event.getActionType() == 2) {
            presenter.getCollection(event.getPage());
        }
    }

    @Override
    public String[] getIndicatorTxt() {
        return tabs;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return binding.miTab;
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // The assignment inside add stores each new fragment in its field, which the viewer
        // callbacks then use.
        listFragment.add(courseHomeFragment = CourseHomeFragment.getInstance());
        listFragment.add(courseCollectionFragment = CourseCollectionFragment.getInstance());
        return topicCourseVPAdapter = new TopicCourseVPAdapter(getSupportFragmentManager(), listFragment);
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        // Line height, width and Y offset are all 0dp and the colour is transparent, so this
        // indicator draws no visible line; selection shows only through the title views' colours.
        LinePagerIndicator indicator = new LinePagerIndicator(this);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(0.0F));
        indicator.setLineWidth(DensityUtils.dpToPx(0.0F));
        indicator.setYOffset(DensityUtils.dpToPx(0.0F));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(0.0f));
        indicator.setRoundRadius(DensityUtils.dpToPx(1.0F));
        indicator.setColors(ResourceUtils.getColor(R.color.transparent));
        return indicator;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int position) {
        ScalePageTitleView titleView = new ScalePageTitleView(context);
        // position indexes the tabs array, so it must be 0 or 1.
        titleView.setText(getIndicatorTxt()[position]);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_006AFE));
        titleView.setOnClickListener(view -> {
            getViewPager().setCurrentItem(position);
        });
        return titleView;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ViewPager getViewPager() {
        return binding.vpLayout;
    }

    @Override
    public boolean isAdjustMode() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = ActivityTopicCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // binding is assigned and the content view set before super.setView, so getIndicatorView
        // and getViewPager find a non-null binding if the base class calls them from there.
        super.setView(savedInstanceState);
        // Registered here and unregistered in onDestroy; event receives CourseEvent posts only
        // between those two calls.
        EventBus.getDefault().register(this);

        binding.ctvTitle.getTvBack().setOnClickListener(v -> {
            finish();
        });

        binding.ctvTitle.getTvRight().setText("观看记录");
        binding.ctvTitle.getTvRight().setOnClickListener(v -> {
            startActivityWithAnimation(CoursePlayRecordActivity.start(this));
        });

        binding.tvAllCourse.setOnClickListener(v -> {
            startActivityWithAnimation(AllCourseActivity.start(this));
        });

        binding.vpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE on the collection page, so the button keeps its space
                // and the layout does not shift when switching tabs.
                if (position == 1) {
                    binding.tvAllCourse.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvAllCourse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void topicFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void topicSuccess(List<TopicBean> topicBeans) {
        if (courseHomeFragment != null) {
            courseHomeFragment.updateTopicData(topicBeans);
        }
    }
}
