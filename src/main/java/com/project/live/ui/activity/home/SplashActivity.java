/*
 * Runs the splash screen: on first launch it shows a non-cancellable privacy dialog, and otherwise
 * it starts a countdown and requests banner data. When the countdown completes, the screen routes
 * to login if no token is stored, or to the main screen otherwise, forwarding a deep-link value if
 * one was captured. Tapping the ad image can cut this short by stopping the countdown and opening
 * the banner's target. The countdown timer, the banner list and the deep-link value are shared
 * between these paths, and each path ends by finishing this activity.
 */
package com.project.live.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.project.live.LiveApplication;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.login.LoginActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.bean.BannerBean;
import com.project.live.ui.presenter.SplashPresenter;
import com.project.live.ui.viewer.SplashViewer;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.core.base.router.ActivityRouter;
import app.core.timer.CountdownListener;
import app.core.timer.CountdownTimer;
import app.common.core.util.CollectionUtils;
import app.common2.MainHandler;
import app.mvp.BasePresenter;
import app.ui.dialog.CommonDialog;
import push.PushManager;
import settings.LocalSettings;
import settings.UserPrefs;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashViewer {

    /**
     * Countdown length passed to the timer's start; the time unit is set by the timer class.
     */
    private static final int DELAY_TIME = 3;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    /**
     * Shared by init, onPermission, the ad click handler and onDestroy, so any of them can start
     * or halt the same pending navigation.
     */
    private CountdownTimer rxCountDown = new CountdownTimer();
    private List<BannerBean> bannerList;
    private SplashPresenter presenter = new SplashPresenter(this);
    private CommonDialog protocolDialog;
    private Context context;
    /**
     * Empty means no deep link. getQueryParameter may leave it null, which TextUtils.isEmpty also
     * treats as empty in onComplete.
     */
    private String h5JumpType ="";

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash_layout);

        context = this;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    private void hideProtocol() {
        if (null != protocolDialog && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
        }
    }

    /**
     * Builds the dialog once and reuses it, so later calls only re-show it if it is hidden.
     */
    private void showProtocol() {
        if (null == protocolDialog) {
            SpannableString protocol = new SpannableString(getString(R.string.quavalia_privacy_policy_des));
            // Colours two six-character ranges counted back from the end of the text. For a
            // 40-character string these are 25 to 31 and 32 to 38, so the resource text must keep
            // that exact tail layout.
            protocol.setSpan(new ForegroundColorSpan(Color.parseColor("#3296FD")), protocol.length() - 15, protocol.length() - 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            protocol.setSpan(new ForegroundColorSpan(Color.parseColor("#3296FD")), protocol.length() - 8, protocol.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Puts click targets over the same ranges as the colours; types 1 and 2 select which
            // page WebViewActivity opens.
            protocol.setSpan(new MyClickableSpan(1), protocol.length() - 15, protocol.length() - 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            protocol.setSpan(new MyClickableSpan(2), protocol.length() - 8, protocol.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            (protocolDialog = new CommonDialog.Builder(this)
                    //主题
                    .setThemeResId(R.style.DialogTheme)
                    //内容布局
                    .setContentView(R.layout.dialog_home_protocol_layout)
                    //位置
                    .setGravity(Gravity.CENTER)
                    //屏幕焦点
                    .setCancelable(false)
                    //屏幕点击
                    .setCanceledOnTouchOutside(false)
                    //富文本
                    .setLinkText(protocol, R.id.tv_protocol)
                    .setOnClickListener(R.id.tv_confirm, v -> {
                        hideProtocol();
                        // Stores acceptance so the next launch's loadData skips the dialog and
                        // goes straight to init.
                        LocalSettings.getInstance().setPrivacyPolicy(true);
                        LiveApplication.getInstance().initServices();
                        init();
                        PushManager.getInstance().register(LiveApplication.getInstance());
                    })
                    .setOnClickListener(R.id.tv_cancel, v -> {
                        hideProtocol();
                        // Declining closes the splash screen without initialising services or
                        // starting the countdown.
                        finish();
                    })
                    .create())
                    .setFullWidth(false);
        }

        if (null != protocolDialog && !protocolDialog.isShowing()) {
            protocolDialog.show();
        }
    }

    @Override
    public void loadData() {

        if (!LocalSettings.getInstance().isPrivacyPolicy()) {
            showProtocol();
        } else {
            init();

            Intent intent = getIntent();

            // Only VIEW intents carry a deep link; its content parameter is read later, in
            // onComplete.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if(uri!=null){
                    h5JumpType = uri.getQueryParameter("content");
                }
            }
        }

    }

    private void init() {
        postDelay(DELAY_TIME);

        getIntent();

        Log.d("TAG", "loadData: .");

        // Asks for banners half a second later; the result arrives in getBannerSuccess.
        MainHandler.getInstance().postDelayed(500L, new Runnable() {
            @Override
            public void run() {
                presenter.getBanner();
            }
        });
        ivAd.setOnClickListener(v -> {
            // With no banners the tap does nothing and the countdown keeps running.
            if (CollectionUtils.isEmpty(bannerList)) return;
            if (TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
                ActivityRouter.from(getActivity()).open(LoginActivity.class);
            } else {
                BannerBean bean = bannerList.get(0);
                // With a token but an empty tip the handler returns before finish, so the splash
                // stays up until the countdown ends.
                if (TextUtils.isEmpty(bean.getTip())) return;
                // Stops the countdown so its onComplete does not open a second screen after this
                // tap has navigated.
                if (null != rxCountDown && !rxCountDown.isFinished()) {
                    rxCountDown.stop(false);
                }
                // MainActivity is opened first so the banner target starts on top of it. A type
                // other than 1 or 2 leaves only MainActivity open.
                ActivityRouter.from(getActivity()).open(MainActivity.class);
                //1 颜料H5页面   2 会议详情
                switch (bean.getType()) {
                    case 1:
                        Intent intent = WebViewActivity.start(this, 0, bean.getTip());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        break;
                    case 2:

                        startActivityWithAnimation(MeetingDetailActivity.start(this, bean.getTip(), true));
                        break;
                }
            }
            finish();
        });
    }

    public class MyClickableSpan extends ClickableSpan {

        private int type;

        public MyClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            // Opens the page for this span's type, using the context saved in setView.
            startActivityWithAnimation(WebViewActivity.start(context, type));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the default link underline, leaving only the colour spans to mark the links.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onDestroy() {
        // Halts a running countdown so its onComplete cannot navigate or finish after destruction.
        if (null != rxCountDown && !rxCountDown.isFinished()) {
            rxCountDown.stop(false);
        }
        super.onDestroy();
    }

    @Override
    public void onPermission(boolean success) {
        super.onPermission(success);
        // Starts the countdown again after the permission result, using the same timer instance.
        postDelay(DELAY_TIME);
    }

    private void postDelay(int delayTime) {
        rxCountDown.start(delayTime);
        rxCountDown.setListener(new CountdownListener() {

            @Override
            public void onComplete() {
                super.onComplete();

                // No stored token sends the user to login, even when a deep link was captured.
                if (TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
                    ActivityRouter.from(getActivity()).open(LoginActivity.class);
                } else {
                    if(!TextUtils.isEmpty(h5JumpType)){
                        startActivityWithAnimation(MainActivity.start(getActivity(),h5JumpType));
                    }else{
                        ActivityRouter.from(getActivity()).open(MainActivity.class);
                    }
                }
                finish();
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onNext(Integer number) {
                super.onNext(number);
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void getBannerSuccess(List<BannerBean> list) {
        bannerList = list;
        // The list is stored even when empty, so the ad click handler sees the empty list and
        // ignores taps. Only the first banner's picture is shown.
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoader.getInstance().loadImage(ivAd, list.get(0).getPicture());
    }

    @Override
    public void getBannerFailed(long code, String error) {

    }
}
