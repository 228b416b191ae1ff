/*
 * Shows one course item as either a video player (type 1) or an audio player (type 2), loading it
 * by the id and type that start puts in the Intent. loadData asks the detail presenter for the
 * item. detailSuccess then uses videoType, the purchase flag and the user's VIP value to decide
 * whether playback is locked behind a purchase, shows the matching player, and requests the
 * catalogue that fills the side list. Audio playback runs through FloatService: the voice view's
 * callbacks send it numbered actions, and VoicePlayBroadcaster receives its broadcasts to update
 * the view. Collection, comments, sharing, purchase and password checks each go out through a
 * presenter and come back through viewer callbacks, which hide the loading indicator and update
 * fields and views.
 */
package com.project.live.ui.activity.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.activity.course.adapter.CourseVideoCatalogueAdapter;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseVideoCommentBean;
import com.project.live.ui.activity.course.bean.CourseVideoDetailBean;
import com.project.live.ui.activity.course.bean.FloatBean;
import com.project.live.ui.activity.course.dialog.CourseVideoCommentDialog;
import com.project.live.ui.activity.course.presenter.CourseDetailPresenter;
import com.project.live.ui.activity.course.presenter.CourseDetailViewer;
import com.project.live.ui.activity.course.presenter.CourseVideoDetailPresenter;
import com.project.live.ui.activity.course.presenter.CourseVideoDetailViewer;
import com.project.live.ui.activity.course.service.FloatService;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.mine.AiBuyActivity;
import com.project.live.ui.presenter.VerifyVideoPasswordPresenter;
import com.project.live.ui.viewer.VerifyVideoPasswordViewer;
import com.project.live.view.VideoPlayView;
import com.project.live.view.VoicePlayView;
import com.quavalia.meeting.R;

import app.text.html.HtmlText;
import app.common.core.util.DensityUtils;
import app.common.core.util.NumberUtils;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.ui.dialog.CommonDialog;
import app.ui.binding.CourseVideoPlayBinding;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.wechat.WeChatManager;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three viewer interfaces so the three presenters built in the field initializers can
 * call back into this activity. getPresenter returns only presenter, so onDestroy destroys
 * verifyPresenter and detailPresenter by hand.
 */
public class CourseVideoPlayActivity extends BaseActivity implements CourseVideoDetailViewer,
        VerifyVideoPasswordViewer, CourseDetailViewer {

    private static final String TAG = CourseVideoPlayActivity.class.getSimpleName();
    /**
     * Public so the static CountRunnable can reach the video view through its weak reference.
     */
    public CourseVideoPlayBinding binding;

    /**
     * Replaced in loadData by the "id" extra that start writes.
     */
    private String id = "";
    /**
     * Stays null until detailSuccess, so the click handlers that read it return early before then.
     */
    private CourseVideoDetailBean detail;
    private CourseVideoDetailPresenter presenter = new CourseVideoDetailPresenter(this);
    /**
     * Taken from the detail bean, then flipped only by the collection success callbacks;
     * setCollection renders it.
     */
    private boolean isCollection;
    /**
     * The six drawables are loaded once in setView. setCollection swaps the collection pair, and
     * changeFullScreen swaps the share and back pairs between black and white.
     */
    private Drawable collectionDrawable;
    private Drawable uncollectionDrawable;
    private Drawable shareBlackDrawable;
    private Drawable shareWhiteDrawable;
    private Drawable backBlackDrawable;
    private Drawable backWhiteDrawable;
    private CommonDialog shareDialog;
    private CourseVideoCommentDialog commentDialog;
    /**
     * Self reference for use inside anonymous listeners and the inner receiver, where this would
     * mean the inner object.
     */
    private CourseVideoPlayActivity activity;
    private VerifyVideoPasswordPresenter verifyPresenter = new VerifyVideoPasswordPresenter(this);
    private CommonDialog inputPasswordDialog;
    /**
     * The password field of the most recently built password dialog; its confirm click reads it.
     */
    private EditText etText;
    private CountRunnable countRunnable;
    private VoicePlayBroadcaster voicePlayBroadcaster;
    private CommonDialog buyVideoDialog;
    private CommonDialog aiNoEnoughDialog;
    //需要支付观看
    private boolean needBuyVideo;
    private CourseDetailPresenter detailPresenter = new CourseDetailPresenter(this);
    //记录课程是视频还是音频课程
    private int type = 0;
    //记录视频播放时长
    private int stayTime = 0;

    @Override
    public void setView(Bundle savedInstanceState) {
        // The binding must exist before any listener below is attached, because every listener
        // reads its views.
        binding = CourseVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // Sends action 7 to the service before any detail is loaded.
        FloatService.serviceAction(this, 7);
        collectionDrawable = BitmapUtils.getDrawable(this, R.drawable.study_icon_save_active);
        uncollectionDrawable = BitmapUtils.getDrawable(this, R.drawable.study_icon_save);
        shareBlackDrawable = BitmapUtils.getDrawable(this, R.drawable.nav_icon_share);
        shareWhiteDrawable = BitmapUtils.getDrawable(this, R.drawable.nav_icon_share_white);
        backBlackDrawable = BitmapUtils.getDrawable(this, R.mipmap.icon_back);
        backWhiteDrawable = BitmapUtils.getDrawable(this, R.mipmap.icon_back_white);
        // Back handling for both the title back button and onBackPressed, which forwards here.
        binding.ctvTitle.getTvBack().setOnClickListener(view ->
        {
            if (type == 2) {
                //音频退出时，需要付费则直接退出，否则在播放时启动悬浮窗
                if(needBuyVideo){
                    FloatService.serviceAction(activity, 6);
                }else{
                    if (binding.viewVoicePlay.isPlaying()) {
                        // On M and later a missing overlay permission opens the settings screen
                        // with request code 4096 and returns without finishing; onActivityResult
                        // finishes once the user comes back.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(activity)) {
                                ToastUtils.showCenteredToast(activity, "请开启悬浮窗权限");
                                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(i, 4096);
                                return;
                            }
                        }
                        // Action 1 is sent only when audio is playing, the course needs no
                        // purchase and the overlay check has passed.
                        FloatService.serviceAction(activity, 1);
                    }
                }
            }

            //记录订阅课程的播放时长
            if(type==1 && detail!=null){
                // Only video courses with a loaded detail report progress: the player's total
                // duration and the counted stayTime, both as strings.
                presenter.saveRecord(detail.getCourseClassifyNo(),
                        detail.getContentNo(), String.valueOf(binding.viewVideoPlay.getDuration()), String.valueOf(stayTime));
            }
            finish();
        });
        binding.ctvTitle.getTvRight().setCompoundDrawables(shareBlackDrawable, null, null, null);
        // Builds the share payload as a JSON string with four keys; the friend and group pickers
        // receive it as is.
        binding.ctvTitle.getTvRight().setOnClickListener(view -> {
            if (detail == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                object.put("title", detail.getTitle());
                // The count goes through formatPlayCount, so 12000 plays is sent as
                // NumberUtils.format(1.2f) followed by the play suffix.
                object.put("count", formatPlayCount(detail.getNumber()));
                object.put("coverURL", detail.getCoverUrl());
                object.put("contentNo", detail.getContentNo());
                showShareDialog(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The shown state flips only in the success callbacks, so a failed request leaves the
        // label and icon unchanged.
        binding.tvCollection.setOnClickListener(view -> {
            if (detail == null) {
                return;
            }
            showLoading();
            if (isCollection) {
                presenter.cancelCollection(detail.getContentNo());
            } else {
                presenter.addCollection(detail.getContentNo());
            }
        });
        binding.tvComment.setOnClickListener(view -> {
            if (detail == null) {
                return;
            }
            // The first tap loads page 1, and the dialog is built in showCommentList when the list
            // arrives. Later taps reopen the existing dialog without fetching again.
            if (commentDialog == null) {
                showLoading();
                presenter.getCommentList(detail.getContentNo(), 1);
            } else if (!commentDialog.isShowing()) {
                commentDialog.show();
            }
        });

        binding.viewVideoPlay.setPlayListener(new VideoPlayView.PlayListener() {
            @Override
            public void onFullScreen() {
                // The view's isFullScreen value is passed on, and fullScreen picks between an
                // in-place resize and an orientation change.
                fullScreen(binding.viewVideoPlay.isFullScreen());
            }

            public void onRate() {

            }

            @Override
            public void onPlayStart(boolean start) {
                // Darkens the play frame as soon as playback starts.
                if (start) {
                    binding.flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_171A1D));
                }
            }

            @Override
            public void onPlayFinish() {

            }
        });

        // The voice view does not play by itself; each callback forwards to FloatService, which
        // owns the audio player.
        binding.viewVoicePlay.setOnPlayListener(new VoicePlayView.VoicePlayListener() {
            @Override
            public void onStartPlay() {

                // Starts the service from progress 0 with this item's file URL and content number.
                FloatBean bean = new FloatBean();
                bean.setProgress(0);
                bean.setUrl(detail.getFileUrl());
                bean.setId(detail.getContentNo());
                FloatService.launchService(activity, bean);
            }

            @Override
            public void pause() {
                // Sends action 2 and marks the view paused right away, without waiting for a
                // broadcast from the service.
                FloatService.serviceAction(activity, 2);
                binding.viewVoicePlay.setPlaying(false);
            }

            @Override
            public void resume() {
                FloatService.serviceAction(activity, 3);
                binding.viewVoicePlay.setPlaying(true);
            }

            @Override
            public void seek(int progress) {

                // A seek carries only the content number and the new progress, with no URL.
                FloatBean bean = new FloatBean();
                bean.setId(detail.getContentNo());
                bean.setProgress(progress);
                FloatService.seekTo(activity, bean);
            }
        });
        //点击介绍区域同样弹出艾豆购买
        binding.flIntroductionBuy.setOnClickListener(v->binding.tvBuyAi.performClick());

        // The action string has to match the one the service broadcasts. The receiver stays
        // registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.project.live.ui.activity.course.service.progress");
        voicePlayBroadcaster = new VoicePlayBroadcaster();
        registerReceiver(voicePlayBroadcaster, filter);
        binding.tvBuyVip.setOnClickListener(v->
        {
            startActivityWithAnimation(AiBuyActivity.start(this,1));
        });
        binding.tvBuyAi.setOnClickListener(v->
        {
            // A new dialog is built on every tap. Confirm sends the purchase request and leaves
            // the dialog open; buyVideoSuccess dismisses it.
            buyVideoDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_confirm_layout)
                    .setThemeResId(R.style.DialogTheme).setGravity(Gravity.CENTER)
                    .setText("提示",R.id.tv_title)
                    .setText(String.format("确定使用%s艾豆购买视频%s吗",detail.getVideoValue(),detail.getTitle()),R.id.tv_sub_title)
                    .setOnClickListener(R.id.tv_confirm,id->
                    {
                       showLoading();
                        presenter.buyVideo(detail.getContentNo());
                    })
                    .setOnClickListener(R.id.tv_cancel,id->
                    {
                        buyVideoDialog.dismiss();
                    })
                    .create();
            buyVideoDialog.setFullWidth(false);
            buyVideoDialog.show();
        });

    }

    @Override
    public BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void loadData() {
        // Order matters: the Intent extras must be read before getDetail, and setCollection runs
        // with isCollection still false, so the unsaved state shows until the detail arrives.
        showLoading();
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        presenter.getDetail(id);
        setCollection();
        // The counter starts at once and does not wait for the detail; it runs immediately and
        // then reschedules itself every second.
        countRunnable = new CountRunnable(this);
        MainHandler.getInstance().post(countRunnable);
    }

    @Override
    public void detailSuccess(CourseVideoDetailBean bean) {
        // The bean is stored before the deleted check, so a deleted item still ends up in detail
        // while the activity finishes.
        detail = bean;
        if (detail.isDeleted()) {
            ToastUtils.showCenteredToast(this,"已失效");
            finish();
            return;
        }
        isCollection = bean.getIsCollection();
        // The bean's type replaces the Intent's type and decides which player is shown below.
        type = bean.getType();
        setCollection();
        binding.tvName.setText(bean.getTitle());
        // The description is rendered as HTML into the introduction view.
        HtmlText.from(bean.getDescribe()).into(binding.tvIntroduction);
        binding.tvTime.setText(bean.getCreateTime());
        binding.tvReview.setText(formatStudyCount(bean.getNumber()));

        //权限控制
        if(bean.getVideoType()==2){
            // For example, videoType 2 with isBuy false and a VIP value of 1 locks playback, while
            // a VIP value of 2 or a bought item unlocks it. Any other videoType is never locked
            // here.
            if(!bean.isBuy()&& MainActivity.userInfo.getIsVip()!=2){
                //用户尚未购买
                binding.tvPlayHint.setVisibility(View.VISIBLE);
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvBuyAi.setVisibility(View.VISIBLE);
                binding.tvBuyVip.setVisibility(View.VISIBLE);
                binding.tvPrice.setText("购买金额："+bean.getVideoValue()+"艾豆");
                if(type ==2){
                    // The introduction overlay that forwards to the buy button is shown only for
                    // audio courses.
                    binding.flIntroductionBuy.setVisibility(View.VISIBLE);
                }else{
                    binding.flIntroductionBuy.setVisibility(View.GONE);
                }
                needBuyVideo = true;
            }else{
                binding.tvPlayHint.setVisibility(View.GONE);
                binding.tvPrice.setVisibility(View.GONE);
                binding.tvBuyAi.setVisibility(View.GONE);
                binding.tvBuyVip.setVisibility(View.GONE);
                binding.flIntroductionBuy.setVisibility(View.GONE);
                needBuyVideo = false;
            }
        }else{
            binding.tvPlayHint.setVisibility(View.GONE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvBuyAi.setVisibility(View.GONE);
            binding.tvBuyVip.setVisibility(View.GONE);
            binding.flIntroductionBuy.setVisibility(View.GONE);
            needBuyVideo = false;
        }
        //完整观看赠送艾豆提示
        if(bean.getGiveNumber()>0){
            // A give number of zero or less hides the hint.
            binding.tvGive.setVisibility(View.VISIBLE);
            binding.tvGive.setText(String.format("完整观看赠送%s艾豆",bean.getGiveNumber()));
        }else{
            binding.tvGive.setVisibility(View.GONE);
        }

        //区分视频课程，音频课程
        if (type == 1) {
            //视频播放
            binding.viewVideoPlay.setPlayLimit(needBuyVideo);
            // Together with the play limit set above, the video path is loaded and the saved
            // history position is applied 1000 ms later instead of at once.
            binding.viewVideoPlay.setVisibility(View.VISIBLE);
            binding.viewVoicePlay.setVisibility(View.GONE);
            binding.viewVideoPlay.setVideoPath(bean.getFileUrl());
            MainHandler.getInstance().postDelayed(1000,new Runnable() {
                @Override
                public void run() {
                    binding.viewVideoPlay.seek(bean.getHistoryTime());
                }
            });
            // Video courses send action 6 to the service.
            FloatService.serviceAction(activity, 6);

        }
        // Audio courses send action 5, then action 9 when unlocked or action 8 when locked.
        if(type ==2 ){
            //音频播放
            binding.viewVideoPlay.setVisibility(View.GONE);
            binding.viewVoicePlay.setVisibility(View.VISIBLE);

            FloatService.serviceAction(activity, 5);
            FloatService.serviceAction(activity, !needBuyVideo ? 9 : 8);
        }
        hideLoading();
        // The catalogue request waits for the detail because it needs the bean's classify number;
        // courseDetailSuccess puts its result in rvList.
        detailPresenter.courseDetail(bean.getCourseClassifyNo(),1,100);
    }

    @Override
    public void detailFailed(long code, String msg) {
        // On failure the screen stays open with detail still null, so the detail-dependent click
        // handlers do nothing.
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void addCollectionSuccess() {
        // The saved state is updated only after the server confirms it.
        hideLoading();
        isCollection = true;
        setCollection();
    }

    @Override
    public void addCollectionFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void cancelCollectionSuccess() {
        hideLoading();
        isCollection = false;
        setCollection();
    }

    @Override
    public void cancelCollectionFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void commentListSuccess(List<CourseVideoCommentBean> list, int page) {
        hideLoading();
        // The page number is passed on so an open dialog can tell a refresh from an append.
        showCommentList(list, page);
    }

    @Override
    public void commentListFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void commentSuccess() {
        hideLoading();
        ToastUtils.showCenteredToast(this, "评论成功");
        // Only clears the input field; the comment list is not reloaded here.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.clearInput();
        }
    }

    @Override
    public void commentFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void commentLikeSuccess(int position) {
        // Like requests show no loading indicator, so the success path only updates the row at the
        // position that was passed with the request.
        updateCommentLike(position, true);
    }

    @Override
    public void commentLikeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void commentLikeCancelSuccess(int position) {
        updateCommentLike(position, false);
    }

    @Override
    public void commentLikeCancelFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * 更新评论点赞
     *
     * @param position
     * @param isLike
     */
    private void updateCommentLike(int position, boolean isLike) {
        // The dialog exists only after the first comment list has loaded, so earlier results are
        // dropped.
        if (commentDialog != null) {
            commentDialog.updateItem(position, isLike);
        }
    }

    /**
     * Sets the label text and icon from isCollection; it is called both before and after the
     * detail loads.
     */
    private void setCollection() {
        if (isCollection) {
            binding.tvCollection.setText("已收藏");
            binding.tvCollection.setCompoundDrawables(collectionDrawable, null, null, null);
        } else {
            binding.tvCollection.setText("收藏");
            binding.tvCollection.setCompoundDrawables(uncollectionDrawable, null, null, null);
        }
    }

    /**
     * 全屏切换
     *
     * @param isFullScreen
     */
    private void fullScreen(boolean isFullScreen) {
        // Portrait-mode videos are resized in place. Other videos change the activity's
        // orientation, and onConfigurationChanged then applies the layout.
        if (binding.viewVideoPlay.isPortraitMode()) {
            changeFullScreen(isFullScreen);
        }
        if (!binding.viewVideoPlay.isPortraitMode()) {
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.viewVideoPlay.switchLayout(1);
            changeFullScreen(true);

        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.viewVideoPlay.switchLayout(0);
            changeFullScreen(false);
        }
    }

    /**
     * Applies one of two complete layout states, so each branch resets every view that the other
     * branch changes.
     */
    private void changeFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            binding.llTop.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            // Full screen hides the top and bottom blocks, makes the play frame fill the parent
            // and zeroes the video view's margins.
            ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) binding.flPlay.getLayoutParams();
            lp1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.flPlay.setLayoutParams(lp1);
            binding.flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_171A1D));
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.viewVideoPlay.getLayoutParams();
            lp2.rightMargin = 0;
            lp2.topMargin = 0;
            lp2.leftMargin = 0;
            binding.viewVideoPlay.setLayoutParams(lp2);
            // Over the dark full-screen background the back and share icons switch to their white
            // versions and the title is hidden.
            binding.ctvTitle.getTvBack().setCompoundDrawables(backWhiteDrawable, null, null, null);
            binding.ctvTitle.getTvBack().setTextColor(ResourceUtils.getColor(R.color.white));
            binding.ctvTitle.getTvTitle().setVisibility(View.INVISIBLE);
            binding.viewDivider.setVisibility(View.INVISIBLE);
            binding.ctvTitle.getTvRight().setCompoundDrawables(shareWhiteDrawable, null, null, null);
            binding.viewVideoPlay.setFullScreenImageResource(R.drawable.video_icon_narrow_1);
            binding.ivExpand.setVisibility(View.VISIBLE);
            // The listener is attached again on each entry to full screen. When showing, the list
            // becomes visible before the slide-in starts; when hiding, the slide-out starts before
            // the list is set to GONE.
            binding.ivExpand.setOnClickListener(view -> {
                if (binding.rvList.getVisibility() == View.GONE) {
                    binding.rvList.setVisibility(View.VISIBLE);
                    binding.rvList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
                } else {
                    binding.rvList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
                    binding.rvList.setVisibility(View.GONE);
                }
            });
        }
        if (!isFullScreen) {
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) binding.flPlay.getLayoutParams();
            // Leaving full screen restores the fixed 192 dp frame height and 16 dp side margins.
            lp1.height = DensityUtils.dp2px(192f);
            binding.flPlay.setLayoutParams(lp1);
            if (binding.viewVideoPlay.isPortraitMode()) {
                // The dark background is kept only for portrait-mode video; otherwise it becomes
                // transparent.
                binding.flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_171A1D));
            } else {
                binding.flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            }
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.viewVideoPlay.getLayoutParams();
            lp2.leftMargin = lp2.rightMargin = DensityUtils.dp2px(16f);
            binding.viewVideoPlay.setLayoutParams(lp2);
            binding.ctvTitle.getTvBack().setCompoundDrawables(backBlackDrawable, null, null, null);
            binding.ctvTitle.getTvBack().setTextColor(ResourceUtils.getColor(R.color.color_171A1D));
            binding.ctvTitle.getTvTitle().setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
            binding.ctvTitle.getTvRight().setCompoundDrawables(shareBlackDrawable, null, null, null);
            binding.viewVideoPlay.setFullScreenImageResource(R.drawable.video_icon_enlarge_1);
            binding.ivExpand.setVisibility(View.GONE);
            // The catalogue list is always hidden when full screen ends.
            binding.rvList.setVisibility(View.GONE);
        }
    }

    /**
     * 展示评论
     *
     * @param list
     * @param page
     */
    private void showCommentList(List<CourseVideoCommentBean> list, int page) {
        // The first result builds and shows the dialog, and its page number is not used. Later
        // results update the dialog only while it is showing, so pages that arrive after it is
        // dismissed are dropped.
        if (commentDialog == null) {
            commentDialog = new CourseVideoCommentDialog(this);
            commentDialog.setOnClickListener(new CourseVideoCommentDialog.OnClickListener() {
                @Override
                public void comment(String content) {
                    showLoading();
                    // Shows loading; commentSuccess or commentFailed hides it.
                    presenter.comment(content, detail.getContentNo());
                }

                @Override
                public void onLike(int position, CourseVideoCommentBean bean) {
                    // The request follows the row's current like state, and the position travels
                    // with it so the callback updates the same row.
                    if (bean.isLike()) {
                        presenter.commentLikeCancel(position, bean.getId());
                    } else {
                        presenter.commentLike(position, bean.getId());
                    }
                }

                @Override
                public void onLoadMore(int page) {
                    // Load more and refresh both fetch whatever page the dialog asks for.
                    presenter.getCommentList(detail.getContentNo(), page);
                }

                @Override
                public void onRefresh(int page) {
                    presenter.getCommentList(detail.getContentNo(), page);
                }
            });
            commentDialog.show(list);
        } else if (commentDialog.isShowing()) {
            commentDialog.updateData(page, list);
        }
    }

    // 显示分享弹框
    private void showShareDialog(String content) {
        // The dialog is built once. The friend and group options capture the content from that
        // first call, and later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_share_layout_3)
                    .setGravity(Gravity.BOTTOM).setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view -> hideShareDialog())
                    .setOnClickListener(R.id.tv_share_contact, v -> {
                        startActivityWithAnimation(FriendActivity.start(this, 5, content));
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_group, view -> {
                        startActivityWithAnimation(GroupListActivity.start(this, 4, content));
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_wechat, view -> {
                        // Web page shares use a link built from the content number. With no cover
                        // URL a bundled drawable is used as the thumbnail; otherwise the cover URL
                        // is.
                        if (TextUtils.isEmpty(detail.getCoverUrl())) {
                            WeChatManager.getInstance().shareWebpageWithResId(this,
                                    String.format("https://h5.courses.example/courseDetail?courseId=%s", detail.getContentNo()),
                                    0, detail.getTitle(),
                                    "", R.drawable.cover_img_two);
                        } else {
                            WeChatManager.getInstance().shareWebpageWithUrl(this,
                                    String.format("https://h5.courses.example/courseDetail?courseId=%s", detail.getContentNo()),
                                    0, detail.getTitle(),
                                    "", detail.getCoverUrl());
                        }

                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_wechat_circle, view -> {
                        // Same as the option above, except the third argument is 1 instead of 0.
                        if (TextUtils.isEmpty(detail.getCoverUrl())) {
                            WeChatManager.getInstance().shareWebpageWithResId(this,
                                    String.format("https://h5.courses.example/courseDetail?courseId=%s", detail.getContentNo()),
                                    1, detail.getTitle(),
                                    "", R.drawable.cover_img_two);
                        } else {
                            WeChatManager.getInstance().shareWebpageWithUrl(this,
                                    String.format("https://h5.courses.example/courseDetail?courseId=%s", detail.getContentNo()),
                                    1, detail.getTitle(),
                                    "", detail.getCoverUrl());
                        }
                        hideShareDialog();
                    }).create();
            shareDialog.setFullWidth(true);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * 隐藏分享弹框
     */
    private void hideShareDialog() {
        // Dismisses only when showing, so extra calls do nothing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the title back button so the audio, overlay and record
        // logic runs in one place.
        binding.ctvTitle.getTvBack().performClick();
    }

    /**
     * loadData reads these two extras; type is only a first value until detailSuccess replaces it
     * with the bean's type.
     */
    public static Intent start(Context context, String id, int type) {
        Intent intent = new Intent(context, CourseVideoPlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the counting loop, which would otherwise keep rescheduling itself, then releases
        // the player, the two presenters that are not returned by getPresenter, and the receiver.
        MainHandler.getInstance().cancel(countRunnable);
        binding.viewVideoPlay.release();
        verifyPresenter.destroy();
        detailPresenter.destroy();
        unregisterReceiver(voicePlayBroadcaster);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the audio branch of the back handler starts this request. Action 1 is sent if the
        // permission is now granted, a toast is shown if not, and the activity finishes either
        // way.
        if (requestCode == 4096) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    ToastUtils.showCenteredToast(activity, "您未开启悬浮窗权限，无法显示音频播放悬浮窗");
                } else {
                    FloatService.serviceAction(activity, 1);
                }
            }
            finish();
        }
    }

    @Override
    public void buyVideoSuccess(String result) {
        hideLoading();
        // Closes the confirmation that stayed open while the purchase request ran.
        if(buyVideoDialog!=null&&buyVideoDialog.isShowing()){
            buyVideoDialog.dismiss();
        }
       // Every result other than "-1" is treated as a successful purchase.
       if(result.equals("-1")){
           // 艾豆不足
           aiNoEnoughDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_confirm_layout)
                   .setThemeResId(R.style.DialogTheme).setGravity(Gravity.CENTER)
                   .setText("提示",R.id.tv_title)
                   .setText("艾豆余额不，足是否前往充值",R.id.tv_sub_title)
                   .setOnClickListener(R.id.tv_confirm,id->
                   {
                       // Opens the purchase screen with argument 2; the insufficient balance
                       // dialog stays open behind it.
                       startActivityWithAnimation(AiBuyActivity.start(getActivity(),2));
                   })
                   .setOnClickListener(R.id.tv_cancel,id->
                   {
                       aiNoEnoughDialog.dismiss();
                   })
                   .create();
           aiNoEnoughDialog.setFullWidth(false);
           aiNoEnoughDialog.show();
       }else{
           ToastUtils.showToast(this,"购买成功");
           // Marking the bean bought keeps onResume from setting the lock again.
           detail.setBuy(true);
           binding.tvPlayHint.setVisibility(View.GONE);
           binding.tvPrice.setVisibility(View.GONE);
           binding.tvBuyAi.setVisibility(View.GONE);
           binding.tvBuyVip.setVisibility(View.GONE);
           binding.flIntroductionBuy.setVisibility(View.GONE);
           needBuyVideo = false;
           // Video courses drop the play limit and start playback if it is not already running;
           // audio courses send action 9, as an unlocked item does in detailSuccess.
           if(type==1){
               binding.viewVideoPlay.setPlayLimit(false);
               if(!binding.viewVideoPlay.isPlaying()){
                   binding.viewVideoPlay.play();
               }
           }
           if(type==2){
               FloatService.serviceAction(activity, 9);
           }
       }
    }

    @Override
    public void buyVideoFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override
    public void onResume() {
        super.onResume();
         if(detail!=null){
             // Recomputes the lock in case the VIP value changed on another screen. Only the flag
             // changes here; the purchase views and the video play limit keep their state.
             needBuyVideo =  !detail.isBuy() && MainActivity.userInfo.getIsVip()!=2;
         }
    }

    @Override
    public void courseDetailSuccess(List<CourseCatalogueBean> list, int total) {
        // A new adapter and layout manager are set on each success.
        BaseRecyclerAdapter adapter = new CourseVideoCatalogueAdapter(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        adapter.addCollection(list);
        adapter.setItemClickListener((ItemClickListener<CourseCatalogueBean>)(position,bean)->
        {
            // Items with videoType 3 need a password. The confirm click sends the entered text and
            // the item to the verifier, and verifySuccess opens the item.
            if(bean.getVideoType()==3){
                //专属视频需要输入密码
                //密码校验，点击右按钮校验
                inputPasswordDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_edittext_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText("提示",R.id.tv_title)
                        .setText("该视频是专属视频，需要输入密码进行观看。",R.id.tv_sub_title)
                        .setOnClickListener(R.id.tv_confirm,v->
                        {
                            showLoading();
                            verifyPresenter.verify(bean.getContentNo(),etText.getText().toString(),bean);
                        })
                        .setOnClickListener(R.id.tv_cancel,v->inputPasswordDialog.dismiss())
                        .create();
                inputPasswordDialog.setFullWidth(false);
                // The field can only be looked up after create, and it is styled here instead of
                // in the layout.
                etText = (EditText) inputPasswordDialog.findView(R.id.et_text);
                etText.setHint("请输入密码");
                etText.setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
                etText.setTextSize(16);
                etText.setPadding(DensityUtils.dp2px(16),0,DensityUtils.dp2px(16),0);
                inputPasswordDialog.show();
            }else{
                // Other items open in a new instance of this activity and this one finishes
                // without going through the back handler, so no record is saved and no floating
                // action is sent.
                startActivityWithAnimation(CourseVideoPlayActivity.start(this,bean.getContentNo(),bean.getType()));
                finish();
            }
        });
    }

    @Override
    public void courseDetailFailed(long code, String msg) {

    }

    //每秒统计视频播放时长
    public static class CountRunnable implements Runnable {

        /**
         * A weak reference, so the runnable queued on the handler does not keep a finished
         * activity reachable.
         */
        public WeakReference<CourseVideoPlayActivity> wrf;

        public CountRunnable(CourseVideoPlayActivity activity) {
            wrf = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Adds one second per tick only while the video plays, for example 90 playing seconds
            // give stayTime 90. It then queues itself again after 1000 ms, until onDestroy cancels
            // it.
            if (wrf.get().binding.viewVideoPlay.isPlaying()) {
                wrf.get().stayTime++;
            }
            MainHandler.getInstance().postDelayed(1000, this);
        }
    }

    /**
     * 格式化学习次数
     * @param number
     * @return
     */
    private String formatStudyCount(int number) {
        // Only counts above 10000 are scaled: 25000 becomes NumberUtils.format(2.5f) plus the w
        // suffix, while exactly 10000 takes the plain branch and shows as "10000次学习".
        if (number > 10000) {
            return NumberUtils.format(((float) number) / 10000) + "w次学习";
        } else {
            return number + "次学习";
        }
    }

    /**
     * 格式化播放数量
     * @param number
     * @return
     */
    private String formatPlayCount(int number) {
        // This uses the same threshold and scaling as formatStudyCount, with the play-count suffix. It
        // feeds the share payload.
        if (number > 10000) {
            return NumberUtils.format(((float) number) / 10000) + "w次播放";
        } else {
            return number + "次播放";
        }
    }

    @Override
    public void verifySuccess(String json, CourseCatalogueBean courseCatalogueBean) {
        // Closes the password dialog, opens the verified item with its own content number and
        // type, and finishes this screen.
        hideLoading();
        if (inputPasswordDialog != null && inputPasswordDialog.isShowing()) {
            inputPasswordDialog.dismiss();
        }
        startActivityWithAnimation(start(this, courseCatalogueBean.getContentNo(),  courseCatalogueBean.getType()));
        finish();
    }

    @Override
    public void verifyFailed(long code, String msg) {
        // The password dialog stays open so the user can try again.
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * 音频广播
     */
    public class VoicePlayBroadcaster extends BroadcastReceiver {

        /**
         * Handles two broadcast types from the service, both keyed by the "current" content
         * number.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                // Type 1: if the service reports no item or a different one, it is restarted from
                // progress 0 with this item; if it matches, the view is only marked as playing.
                if (intent.getIntExtra("type", -1) == 1 && intent.hasExtra("current")) {
                    String id = intent.getStringExtra("current");
                    if (TextUtils.isEmpty(id) || !id.equals(detail.getContentNo())) {
                        FloatBean bean = new FloatBean();
                        bean.setProgress(0);
                        bean.setUrl(detail.getFileUrl());
                        bean.setId(detail.getContentNo());
                        FloatService.launchService(activity, bean);
                        return;
                    }
                    binding.viewVoicePlay.setPlaying(true);
                }
                // Type 0 carries playback state, and broadcasts for another item are ignored once
                // the detail has loaded.
                if (intent.getIntExtra("type", -1) == 0 && intent.hasExtra("current")) {
                    String id = intent.getStringExtra("current");
                    if (null != detail && !id.equals(detail.getContentNo())) {
                        return;
                    }
                    if (intent.hasExtra("state")) {
                        // The 2007 default is never used, because the state extra has just been
                        // checked to be present.
                        updatePlay(intent.getIntExtra("state", 2007), intent.getIntExtra("progress", 0), intent.getIntExtra("duration", 0));
                    }
                }
            }
        }

        /**
         * Each state code updates only its own set of view fields; 2006 matches two branches
         * below.
         */
        private void updatePlay(int state, int progress, int duration) {
            // 2004 shows the duration, marks the view playing, sets the play icon and sets status
            // 0.
            if (state == 2004) {
                binding.viewVoicePlay.showDuration(duration);
                binding.viewVoicePlay.setPlaying(true);
                binding.viewVoicePlay.updatePlayIcon(true);
                binding.viewVoicePlay.setStatus(0);
            }
            if (state == 2005) {
                //拖动播放条时不刷新进度
                if (binding.viewVoicePlay.isTracking()) {
                    return;
                }
                // Progress and duration are divided by 1000 before display, so 65000 and 180000
                // become 65 of 180.
                binding.viewVoicePlay.setProgress(progress / 1000);
                binding.viewVoicePlay.showTime(progress / 1000);
                binding.viewVoicePlay.showDuration(duration / 1000);
                binding.viewVoicePlay.setMax(duration / 1000);
            }
            // These three states send the service action 6 and reset the view to stopped. For
            // these states, duration is also divided by 1000 before display.
            if (state == -2301 || state == 2006
                    || state == -2303) {
                FloatService.serviceAction(activity, 6);
                binding.viewVoicePlay.setPlaying(false);
                binding.viewVoicePlay.updatePlayIcon(false);
                binding.viewVoicePlay.showTime(duration / 1000);
                binding.viewVoicePlay.setProgress(duration / 1000);
            }
            // 2006 runs the stop branch above and then also sets status 2.
            if (state == 2006) {
                binding.viewVoicePlay.setStatus(2);
            }
        }
    }
}
