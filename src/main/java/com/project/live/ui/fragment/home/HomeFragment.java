package com.project.live.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.crypto.PasswordEncryptor;
import app.ui.dialog.CommonDialog;
import settings.LocalSettings;
import settings.UserPrefs;
import push.PushManager;
import app.ui.base.BaseRefreshFragment;
import app.common2.BitmapUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.LiveApplication;
import com.project.live.event.HomeEvent;
import com.project.live.ui.activity.SystemCenterActivity;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.course.activity.TopicCourseActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.home.SearchResultActivity;
import com.project.live.ui.activity.meeting.CreateFastMeetingActivity;
import com.project.live.ui.activity.meeting.CreateMeetingActivity;
import com.project.live.ui.activity.meeting.JoinMeetingActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.home.HomeRecommendMeetingAdapter;
import com.project.live.ui.bean.BannerBean;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.HomePresenter;
import com.project.live.ui.viewer.HomeViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.ShadowImageTextView;
import com.project.live.view.round.RoundFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.quavalia.meeting.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 会议
 */
public class HomeFragment extends BaseRefreshFragment implements HomeViewer {
    /**
     * Tag for this fragment's log lines.
     */
    private final String TAG = HomeFragment.class.getSimpleName();

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Link span for the privacy text. The type is passed to WebViewActivity.start to pick the
     * page; showProtocol uses 1 and 2.
     */
    public class MyClickableSpan extends ClickableSpan {
        private int type;

        public MyClickableSpan(int t) {
            type = t;
        }

        @Override
        public void onClick(@NonNull View widget) {
            startActivityWithAnimation(WebViewActivity.start(getContext(), type));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {////去除超链接的下划线
            ds.setUnderlineText(false);
        }
    }

    @BindView(R.id.tv_search)
    public TextView tvSearch;

    @BindView(R.id.fl_search)
    public RoundFrameLayout flSearch;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_num)
    public CornerTextView tvNum;
    @BindView(R.id.fl_message)
    public FrameLayout flMessage;
    @BindView(R.id.srl_home)
    public SmartRefreshLayout srlHome;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;


    private HomePresenter presenter = new HomePresenter(this);

    private int page = 1; //第几页数据
    // 介绍的banner控件
    private Banner bnHome;
    private View headerView;
    private ShadowImageTextView viewJoinMeeting; //加入会议
    private ShadowImageTextView viewFastMeeting; //快速会议
    private ShadowImageTextView viewCreateMeeting; //创建会议
    private ShadowImageTextView viewContact; //课程
    private ImageView ivAvatar; //头像
    private TextView tvTitle; //标题
    private TextView tvDate; //时间
    private TextView tvCompany; //企业
    private CornerTextView tvStatus; //状态
    private FrameLayout flTop; //置顶布局
    private HomeRecommendMeetingAdapter recommendMeetingAdapter;
    private CommonDialog dialogUtils;
    private CommonDialog protocolDialog;
    private CommonEditTextDialog passwordDialog;
    private long lastTime = 0; //上一次离开界面的时间

    private Drawable iconWait; //待开始
    private Drawable iconInProgress; //进行中
    private Drawable iconEnd; //完成
    private Drawable iconCompany; //企业
    private Drawable iconPeople; //成员


    /**
     * Bound to tv_search and iv_message. Each tap opens its screen with the base class transition.
     */
    @OnClick({R.id.tv_search, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
            case R.id.fl_search:
                startActivityWithAnimation(SearchResultActivity.start(getContext()));
                break;
            case R.id.iv_message:
                startActivityWithAnimation(SystemCenterActivity.start(getContext()));
                break;
        }
    }


    /**
     * A failed banner request is ignored, so the banner keeps whatever list it last showed.
     */
    @Override
    public void getBannerFailed(long code, String message) {

    }

    @Override
    public void getBannerSuccess(List<BannerBean> list) {
        initBanner(list);
    }

    @Override
    public void getAdDataFailed(long code, String message) {

    }

    /**
     * Only the first item of the list is shown. An empty or null list shows no dialog at all.
     */
    @Override
    public void getAdDataSuccess(List<BannerBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // A new dialog is built on every success. The field holds the latest one, so the close and
        // image handlers dismiss that one.
        dialogUtils = new CommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setThemeResId(R.style.DialogTheme)
                .setContentView(R.layout.dialog_home_ad_layout)
                .setGravity(Gravity.CENTER)
                .setImage(R.id.iv_bg,list.get(0).getPicture())
                .setOnClickListener(R.id.iv_close, v -> {
                    if (dialogUtils != null && dialogUtils.isShowing()) {
                        dialogUtils.dismiss();
                    }
                })
                .setOnClickListener(R.id.iv_bg, v -> {
                    // Type 1 opens a web page and type 2 opens a meeting's details, with the tip
                    // as the argument. Other types open nothing.
                    BannerBean bean = list.get(0);
                    int type = bean.getType();
                    switch (type) {
                        case 1:
                            Intent intent = WebViewActivity.start(getContext(), 0, bean.getTip());
                            // Type 1 is started through the context with NEW_TASK | CLEAR_TOP, not
                            // through the animated helper used for type 2.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getContext().startActivity(intent);
                            break;
                            //跳转到详情
                        case 2:
                            startActivityWithAnimation(MeetingDetailActivity.start(getContext(),bean.getTip(),true));
                            break;
                    }
                    // Reported on every image tap, even for types that open nothing.
                    presenter.click();
                    if (dialogUtils != null && dialogUtils.isShowing()) {
                        dialogUtils.dismiss();
                    }
                }).create();
        dialogUtils.setFullWidth(false);
        dialogUtils.show();
    }

    @Override
    public void getMyInfoFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), message);
    }

    /**
     * Stored in the static MainActivity.userInfo so other screens read it. The invite code is also
     * saved to UserPrefs.
     */
    @Override
    public void getMyInfoSuccess(UserInfoBean.UserResult userResult) {
        MainActivity.userInfo = userResult;
        UserPrefs.getInstance().setInvite(MainActivity.userInfo.getInviteCode());
    }

    @Override
    public void getRecommendFailed(long code, String message) {
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(getContext(), message);
        finishRefresh();
        hideLoading();
    }

    /**
     * Page 1 replaces the list and picks the pinned item. Later pages append, or show a no-more
     * toast when empty.
     */
    @Override
    public void getRecommendSuccess(List<RecommendMeetingBean> list) {
        hideLoading();
        finishRefresh();
        if (page == 1) {
            // An empty first page clears the adapter and shows the empty label.
            if (CollectionUtils.isEmpty(list)) {
                recommendMeetingAdapter.setCollection(list);
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            RecommendMeetingBean topBean = null;
            // Only the first item with isTop == 1 is pinned. Any further pinned items stay in the
            // normal list.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsTop() == 1) {
                    topBean = list.get(i);//置顶数据
                    initRecommendMeetingTopDate(topBean); //初始化置顶数据
                    break;
                }
            }
            if (topBean == null) {
                flTop.setVisibility(View.GONE);
            }
            if (topBean != null) {
                // Removed so the pinned meeting is not listed twice. This changes the list the
                // presenter passed in.
                list.remove(topBean);
                flTop.setVisibility(View.VISIBLE);
            }
            recommendMeetingAdapter.setCollection(list); //设置数据
        } else {
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showCenteredToast(getContext(), getString(R.string.no_more));
            } else {
                recommendMeetingAdapter.addCollection(list);
            }
        }
    }

    @Override
    public void systemMessageUnreadFailed(long code, String message) {

    }

    /**
     * Counts of 1 to 99 are shown as the number and larger counts as "99+".
     */
    @Override
    public void systemMessageUnreadSuccess(Integer integer) {
        if (integer > 0) {
            tvNum.setVisibility(View.VISIBLE);
            if (integer <= 99) {
                tvNum.setText("" + integer);
            }
            if (integer > 99) {
                tvNum.setText("99+");
            }
        } else {
            // Zero or less hides the badge with INVISIBLE, which keeps its space in the layout.
            tvNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void checkMeetingPasswordFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), message);
    }

    /**
     * The password dialog is closed before the meeting details open.
     */
    @Override
    public void checkMeetingPasswordSuccess(String meetingNumber, boolean isJoin) {
        hideLoading();
        hidePasswordDialog();
        startActivityWithAnimation(MeetingDetailActivity.start(getContext(),meetingNumber,true));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_home_layout;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlHome;
    }

    /**
     * Pull to refresh goes back to page 1 and reloads the banner, the unread count and the list.
     * The ad and the profile are not reloaded.
     */
    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getBanner();
                presenter.getSystemMessageUnread();
                presenter.getRecommendMeeting(page);
            }
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the success callback sees the
                // page it asked for.
                page++;
                presenter.getRecommendMeeting(page);
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Registered here and unregistered in onDestroy, so homeEvent only fires while the fragment
     * exists.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    /**
     * initHeader must run before addHeader, because it creates headerView and the top views filled
     * by the first page.
     */
    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendMeetingAdapter = new HomeRecommendMeetingAdapter(getContext());
        initHeader();
        recommendMeetingAdapter.addHeader(headerView);
        rvList.setAdapter(recommendMeetingAdapter);
        recommendMeetingAdapter.setOnItemClickListener((position, bean) -> {
            // A password value of "2" opens the details directly. Any other value asks for the
            // password first.
            if(bean.getMeetingPassword().equals("2")) {
                startActivityWithAnimation(MeetingDetailActivity.start(getContext(),bean.getMeetingNumber(),true));
            }else {
                checkPassword(bean.getMeetingNumber()); //校验密码
            }
        });
    }

    /**
     * A new dialog is made on each call, and the field keeps the latest one for
     * hidePasswordDialog.
     */
    private void checkPassword(String meetingNumber) {
        passwordDialog = new CommonEditTextDialog(getContext());
        passwordDialog.setOnClickListener(content -> {
            // A null input does nothing and leaves the dialog open.
            if (content != null) {
                showLoading();
                // The typed text goes through PasswordEncryptor, so the presenter only receives
                // the encrypted form.
                presenter.checkMeetingPassword(meetingNumber, PasswordEncryptor.encrypt(content));
            }
        });
        passwordDialog.show(getString(R.string.private_meeting), "", getString(R.string.please_input_join_password_));
        passwordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initHeader() {
        // Inflated against rvList without attaching, so the layout params fit the list while the
        // adapter adds it as a header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_header_layout, rvList, false);
        bnHome = headerView.findViewById(R.id.bn_home);
        viewJoinMeeting = headerView.findViewById(R.id.view_join_meeting);
        viewJoinMeeting.setOnClickListener(v -> startActivityWithAnimation(JoinMeetingActivity.class));
        viewFastMeeting = headerView.findViewById(R.id.view_fast);
        viewFastMeeting.setOnClickListener(v -> startActivityWithAnimation(CreateFastMeetingActivity.class));
        viewCreateMeeting = headerView.findViewById(R.id.view_create_meeting);
        viewCreateMeeting.setOnClickListener(v -> startActivityWithAnimation(CreateMeetingActivity.class));
        viewContact = headerView.findViewById(R.id.view_course);
        viewContact.setOnClickListener(v-> startActivityWithAnimation(TopicCourseActivity.start(getContext())));
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvDate = headerView.findViewById(R.id.tv_date);
        tvCompany = headerView.findViewById(R.id.tv_company);
        tvStatus = headerView.findViewById(R.id.tv_status);
        flTop = headerView.findViewById(R.id.fl_top);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Push registration waits for privacy consent: it happens here if consent was already
        // given, otherwise on the dialog's confirm.
        if (!LocalSettings.getInstance().isPrivacyPolicy()) {
            showProtocol();
        } else {
            Log.d(TAG, "loadData: JPushSetting.getInstance().init(LiveApplication.getInstance());");
            PushManager.getInstance().register(LiveApplication.getInstance());
        }
        // These requests run whether or not consent has been given yet.
        presenter.getBanner();
        presenter.getRecommendMeeting(page);
        presenter.getSystemMessageUnread();
        presenter.getAd();
        presenter.getMyInfo();
    }

    /**
     * 请求弹框
     */
    private void showProtocol() {
        // The dialog is built once and reused on later calls.
        if (protocolDialog == null) {
            // The two links are placed at fixed distances from the end of the text. For a text of
            // length 100, the first link spans 85 to 91 and the second 92 to 98 (end exclusive).
            // Changing the string means changing these offsets.
            SpannableString builder = new SpannableString(getString(R.string.quavalia_privacy_policy_des));
            //收尾的索引是根据上面的文字长度来的
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3296FD")), builder.length() - 15,
                    builder.length() - 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3296FD")), builder.length() - 8,
                    builder.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new MyClickableSpan(1), builder.length() - 15, builder.length() - 9,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new MyClickableSpan(2), builder.length() - 8, builder.length() - 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            protocolDialog = new CommonDialog.Builder(getContext())
                    .setThemeResId(R.style.DialogTheme)
                    .setContentView(R.layout.dialog_home_protocol_layout)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setLinkText(builder, R.id.tv_protocol)
                    .setOnClickListener(R.id.tv_confirm, v -> {
                        hideProtocol();
                        // Consent is saved before push registration, so later loadData calls
                        // register directly.
                        LocalSettings.getInstance().setPrivacyPolicy(true);
                        PushManager.getInstance().register(LiveApplication.getInstance());
                    }).setOnClickListener(R.id.tv_cancel, v -> {
                        hideProtocol();
                        // Refusing closes the host screen.
                        finish();
                    }).create();
            protocolDialog.setFullWidth(false);
        }
        if (protocolDialog != null && !protocolDialog.isShowing()) {
            protocolDialog.show();
        }
    }

    /**
     * 关闭请求弹框
     */
    private void hideProtocol() {
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
        }
    }

    /**
     * 初始化banner
     *
     * @param list 数据
     */
    private void initBanner(List<BannerBean> list) {
        // Each successful banner load sets a new adapter. The lifecycle observer ties autoplay to
        // this fragment.
        bnHome.setAdapter(new BannerImageAdapter<BannerBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                ImageLoader.getInstance().loadRoundedImage(holder.imageView, data.getPicture(), 30.0F);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        // Types 1 and 2 navigate as in the ad dialog. Every tap is reported with the banner id,
        // whatever its type.
        bnHome.setOnBannerListener((data, position) -> {
            BannerBean bean = (BannerBean) data;
            switch (bean.getType()) {
                case 1:
                    Intent intent = WebViewActivity.start(getContext(), 0, bean.getTip());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(intent);
                    break;
                //跳转到详情
                case 2:
                    startActivityWithAnimation(MeetingDetailActivity.start(getContext(),bean.getTip(),true));
                    break;
            }
            presenter.bannerClick(String.valueOf(bean.getId()));
        });
    }

    /**
     * 初始化置顶消息
     *
     * @param recommendBean 数据
     */
    private void initRecommendMeetingTopDate(RecommendMeetingBean recommendBean) {
        // The click listener is replaced on each bind, so it always uses the current pinned
        // meeting.
        flTop.setOnClickListener(v -> {
            if(recommendBean.getMeetingPassword().equals("2")) {
                startActivityWithAnimation(MeetingDetailActivity.start(getContext(),recommendBean.getMeetingNumber(),true));
            }else {
                checkPassword(recommendBean.getMeetingNumber()); //校验密码
            }
        });
        tvTitle.setText(recommendBean.getName());
        tvDate.setText(recommendBean.getStartTime());
        // Type 3 gets the company icon and type 2 the people icon. Other types keep whatever icon
        // was set last.
        if (Integer.valueOf(recommendBean.getType()) == 3) {
            // Icons are loaded on first use and cached in fields for later binds.
            if (iconCompany == null) {
                iconCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_company);
            }
            tvCompany.setCompoundDrawables(iconCompany, null, null, null);
        }
        if (Integer.valueOf(recommendBean.getType()) == 2) {
            if (iconPeople == null) {
                iconPeople = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_people);
            }
            tvCompany.setCompoundDrawables(iconPeople, null, null, null);
        }
        tvCompany.setText(recommendBean.getUserName());
        ImageLoader.getInstance().loadAvatar(ivAvatar, recommendBean.getBigPicture());
        // States 1 to 3 set icon, text, colour and background. Any other value leaves the status
        // view unchanged.
        switch (recommendBean.getMeetingState()) {
            case 1:
                if (iconWait == null) {
                    iconWait = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_wait);
                }
                tvStatus.setCompoundDrawables(iconWait, null, null, null);
                tvStatus.setText(R.string.status_not_start);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
                tvStatus.setBackgroundResource(R.drawable.bg_ffb994_corner_12dp_stroke_fff0e6);
                break;
            case 2:
                if (iconInProgress == null) {
                    iconInProgress = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_in_progress);
                }
                tvStatus.setCompoundDrawables(iconInProgress, null, null, null);
                tvStatus.setText(R.string.status_in_progress);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_3296FD));
                tvStatus.setBackgroundResource(R.drawable.bg_addeff_corner_12dp_stroke_f0faff);
                break;
            case 3:
                if (iconEnd == null) {
                    iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                }
                tvStatus.setCompoundDrawables(iconEnd, null, null, null);
                tvStatus.setText(R.string.status_complete);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                break;
            // State 4 sets only the text. Icon, colour and background stay as last set.
            case 4:
                tvStatus.setText(R.string.status_cancel);
                break;
        }
    }


    /**
     * Delivered on the main thread. Only action type 1 is handled, and its message goes to
     * registJPush.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeEvent(HomeEvent event) {
        if (event.getActionType() == HomeEvent.ACTION_REGIST_JPUSH) {
            presenter.registJPush(event.getMessage());
        }
    }

    private void hidePasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only while the fragment is resumed.
        bnHome.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        bnHome.stop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bnHome.destroy();
    }

    /**
     * Also starts and stops the banner when a pager shows or hides this page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);

        if (isVisibleToUser) {
            // This can be called before the views exist, hence the null check.
            if (bnHome != null) {
                bnHome.start();
            }
        } else {
            if (bnHome != null) {
                bnHome.stop();
            }
            // Records when the page was hidden, in milliseconds since the epoch.
            lastTime = System.currentTimeMillis();
        }
    }
}
