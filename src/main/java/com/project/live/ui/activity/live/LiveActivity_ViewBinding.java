/*
 * Binds the views of a live-session screen to fields of a LiveActivity and routes their clicks to
 * that activity, using ButterKnife's lookup helpers. The constructor looks up each view by
 * resource id under a root view, checks its type and stores it in the matching field on the
 * target. Eighteen of those views also get a debouncing click listener that calls the target's
 * single onClick(View), and the binder keeps its own reference to each of them. unbind() reverses
 * this: it clears every field it set on the target, then detaches and forgets the eighteen
 * listeners. unbind() works only once per binder.
 */
package com.project.live.ui.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.project.common.ui.SwitchButton;
import com.project.live.view.CornerTextView;
import com.project.live.view.MessageQueueView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binder fills. unbind() sets it to null, and a second call uses
     * that null to detect that bindings are already cleared.
     */
    private LiveActivity target;

    /**
     * Each of these private View fields holds one view that got a click listener in the
     * constructor. unbind() needs them to detach the listeners, because the target's own fields
     * are cleared before that step.
     */
    private View joinMessageCloseView;

    private View showJoinMessageView;

    private View onlineNumView;

    private View fullScreenView;

    private View changeScreenView;

    private View downloadView;

    private View giftView;

    private View emojiView;

    private View backView;

    private View optionView;

    private View noticeView;

    private View expandView;

    private View moneyView;

    private View pptView;

    private View assistantView;

    private View timeHintView;

    private View timelineView;

    private View effectsView;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the
     * activity's whole content tree. This means setContentView must already have run when this
     * constructor is called.
     */
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order against source. The first missing required id or the first
     * wrong view type throws at once, so the target is left with only the fields bound before that
     * point.
     */
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if source has no view with this id or if the view is not a
        // FrameLayout. The quoted description is used only in that exception's message.
        target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
        target.mqvJoinMessage = Utils.findRequiredViewAsType(source, R.id.mqv_join_message, "field 'mqvJoinMessage'", MessageQueueView.class);
        // Views that are both fields and click targets are handled in four steps. The view is
        // fetched untyped with a required lookup, castView checks and casts it for the typed
        // field, the raw view is kept in a private field for unbind(), and then the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.iv_join_message_close, "field 'ivJoinMessageClose' and method 'onClick'");
        target.ivJoinMessageClose = Utils.castView(view, R.id.iv_join_message_close, "field 'ivJoinMessageClose'", ImageView.class);
        joinMessageCloseView = view;
        // Each clickable view gets its own listener, and all of them forward to the same
        // target.onClick(v). The activity therefore has to tell the buttons apart by the id of v.
        // The debouncing base class filters repeated rapid clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flJoinMessage = Utils.findRequiredViewAsType(source, R.id.fl_join_message, "field 'flJoinMessage'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_show_join_message, "field 'ivShowJoinMessage' and method 'onClick'");
        target.ivShowJoinMessage = Utils.castView(view, R.id.iv_show_join_message, "field 'ivShowJoinMessage'", ImageView.class);
        showJoinMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cvHost, cvMain and cvGuest are three separate video views. All three are required, so
        // the layout must contain every one of them.
        target.cvHost = Utils.findRequiredViewAsType(source, R.id.cv_host, "field 'cvHost'", TXCloudVideoView.class);
        view = Utils.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum' and method 'onClick'");
        target.tvOnlineNum = Utils.castView(view, R.id.tv_online_num, "field 'tvOnlineNum'", CornerTextView.class);
        onlineNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMeetingNo = Utils.findRequiredViewAsType(source, R.id.tv_meeting_no, "field 'tvMeetingNo'", CornerTextView.class);
        target.cvMain = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
        view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
        target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen' and method 'onClick'");
        target.ivChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'", ImageView.class);
        changeScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // An optional lookup leaves the field null instead of throwing when the id is absent. Code
        // that uses miIndicator, vpLayout, sbDanmaku, clGuest or danmakuView must allow for null.
        target.miIndicator = Utils.findOptionalViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
        target.vpLayout = Utils.findOptionalViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
        target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
        target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        emojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
        target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
        optionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sbDanmaku = Utils.findOptionalViewAsType(source, R.id.sb_danmaku, "field 'sbDanmaku'", SwitchButton.class);
        // The lookup description names only the method, but the cast on the next line still fills
        // the tvNotice field. A missing id and a wrong type therefore produce different error
        // texts.
        view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clGuest = Utils.findOptionalViewAsType(source, R.id.cl_guest, "field 'clGuest'", ConstraintLayout.class);
        // Like the notice view, the expand view is found with a method-only description and then
        // cast into ivExpand. Its click goes to the same onClick as the others.
        view = Utils.findRequiredView(source, R.id.iv_expand, "method 'onClick'");
        target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onClick'");
        target.ivMoney = Utils.castView(view, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ppt, "field 'ivPpt' and method 'onClick'");
        target.ivPpt = Utils.castView(view, R.id.iv_ppt, "field 'ivPpt'", ImageView.class);
        pptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_assistant, "field 'ivAssistant' and method 'onClick'");
        target.ivAssistant = Utils.castView(view, R.id.iv_assistant, "field 'ivAssistant'", ImageView.class);
        assistantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // flInviteGuest and clLayout are required plain fields with no click handler. They are
        // bound between the assistant and time-hint buttons, which matters only for which error
        // appears first.
        target.flInviteGuest = Utils.findRequiredViewAsType(source, R.id.fl_invite_guest, "field 'flInviteGuest'", FrameLayout.class);
        target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_time_hint, "field 'ivTimeHint' and method 'onClick'");
        target.ivTimeHint = Utils.castView(view, R.id.iv_time_hint, "field 'ivTimeHint'", ImageView.class);
        timeHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timeline, "field 'tvTimeline' and method 'onClick'");
        target.tvTimeline = Utils.castView(view, R.id.tv_timeline, "field 'tvTimeline'", TextView.class);
        timelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAssistantName = Utils.findRequiredViewAsType(source, R.id.tv_assistant_name, "field 'tvAssistantName'", TextView.class);
        // danmakuView is the last optional field. It may stay null, and unbind() only assigns null
        // to it, so no call is made on a missing view.
        target.danmakuView = Utils.findOptionalViewAsType(source, R.id.view_danmaku, "field 'danmakuView'", DanmakuView.class);
        view = Utils.findRequiredView(source, R.id.iv_effects, "field 'ivEffects' and method 'onClick'");
        target.ivEffects = Utils.castView(view, R.id.iv_effects, "field 'ivEffects'", ImageView.class);
        effectsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivVir and cvGuest are bound last without listeners. A failure here happens after all
        // eighteen listeners are already attached.
        target.ivVir = Utils.findRequiredViewAsType(source, R.id.iv_vir, "field 'ivVir'", ImageView.class);
        target.cvGuest = Utils.findRequiredViewAsType(source, R.id.cv_guest, "field 'cvGuest'", TXCloudVideoView.class);
    }

    /**
     * Releases everything the constructor set up. A second call throws IllegalStateException, so
     * the owner must call this exactly once, normally when the activity is being destroyed.
     */
    @Override
    public void unbind() {
        // Copies the field to a local so the checks and clearing below work on one reference, even
        // though this.target is nulled next.
        LiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so a repeated call fails at the null check above.
        this.target = null;

        // Sets all 39 view fields that the constructor assigned on the target to null. The
        // activity then stops holding views from a destroyed layout. Optional fields that were
        // never found are simply set to null again.
        target.flBoard = null;
        target.mqvJoinMessage = null;
        target.ivJoinMessageClose = null;
        target.flJoinMessage = null;
        target.ivShowJoinMessage = null;
        target.cvHost = null;
        target.tvOnlineNum = null;
        target.tvMeetingNo = null;
        target.cvMain = null;
        target.ivFullScreen = null;
        target.ivChangeScreen = null;
        target.ivDownload = null;
        target.tvHintTitle = null;
        target.rvList = null;
        target.miIndicator = null;
        target.vpLayout = null;
        target.etMessage = null;
        target.ivGift = null;
        target.ivEmoji = null;
        target.llInput = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.ivOption = null;
        target.sbDanmaku = null;
        target.tvNotice = null;
        target.clGuest = null;
        target.ivExpand = null;
        target.ivMoney = null;
        target.ivPpt = null;
        target.ivAssistant = null;
        target.flInviteGuest = null;
        target.clLayout = null;
        target.ivTimeHint = null;
        target.tvTimeline = null;
        target.tvAssistantName = null;
        target.danmakuView = null;
        target.ivEffects = null;
        target.ivVir = null;
        target.cvGuest = null;
        // Each anonymous listener captured the final target parameter, so a view keeping its
        // listener would still reference the activity. Setting the listener to null removes that
        // path. These eighteen views all came from required lookups, so none of them is null here
        // unless unbind() is reached after a failed constructor.
        joinMessageCloseView.setOnClickListener(null);
        joinMessageCloseView = null;
        showJoinMessageView.setOnClickListener(null);
        showJoinMessageView = null;
        onlineNumView.setOnClickListener(null);
        onlineNumView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        changeScreenView.setOnClickListener(null);
        changeScreenView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
        backView.setOnClickListener(null);
        backView = null;
        optionView.setOnClickListener(null);
        optionView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        expandView.setOnClickListener(null);
        expandView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        pptView.setOnClickListener(null);
        pptView = null;
        assistantView.setOnClickListener(null);
        assistantView = null;
        timeHintView.setOnClickListener(null);
        timeHintView = null;
        timelineView.setOnClickListener(null);
        timelineView = null;
        // Last of the eighteen listener views. After this line the binder holds no view or
        // activity references, and the only valid follow-up call, unbind(), throws.
        effectsView.setOnClickListener(null);
        effectsView = null;
    }
}
