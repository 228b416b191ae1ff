/*
 * Connects SettingFragment's @BindView fields and its single onClick method to the inflated
 * layout, in ButterKnife's style. The constructor looks up each id in source and casts it into the
 * matching field. For clickable ids it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. Views that carry a listener are kept in fields so unbind can detach them later.
 * unbind reverses all of this once, nulling fields and listeners, and refuses a second call.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SettingFragment target;

    /**
     * Views that received a click listener, held only so unbind can clear it. ct_setting and
     * hm_phone are bound as fields but get no listener, so they have no entry here.
     */
    private View hmMyInfoView;
    private View hmPasswordView;
    private View hmWechatView;
    private View hmCalendarView;
    private View hmClearView;
    private View hmAboutView;
    private View tvLogoutView;
    private View hmUnregistView;
    private View hmFeedbackView;

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, so a layout mismatch shows up at bind time; the quoted text names the field in
        // that error.
        target.ctSetting = Utils.findRequiredViewAsType(source, R.id.ct_setting, "field 'ctSetting'", CommonTitleView.class);
        View view;
        // Each clickable view is looked up once and reused for both the field cast and the
        // listener, so the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.hm_my_info, "field 'hmMyInfo' and method 'onClick'");
        target.hmMyInfo = Utils.castView(view, R.id.hm_my_info, "field 'hmMyInfo'", HorizontalMenuLayout.class);
        hmMyInfoView = view;
        // DebouncingOnClickListener drops a click that arrives before its reset from the previous
        // click has run, so a quick double tap is forwarded once. Every listener passes the
        // clicked view on, letting onClick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // hm_phone is display-only: it gets a field but no click listener.
        target.hmPhone = Utils.findRequiredViewAsType(source, R.id.hm_phone, "field 'hmPhone'", HorizontalMenuLayout.class);
        view = Utils.findRequiredView(source, R.id.hm_password, "field 'hmPassword' and method 'onClick'");
        target.hmPassword = Utils.castView(view, R.id.hm_password, "field 'hmPassword'", HorizontalMenuLayout.class);
        hmPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_wechat, "field 'hmWechat' and method 'onClick'");
        target.hmWechat = Utils.castView(view, R.id.hm_wechat, "field 'hmWechat'", HorizontalMenuLayout.class);
        hmWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_calendar, "field 'hmCalendar' and method 'onClick'");
        target.hmCalendar = Utils.castView(view, R.id.hm_calendar, "field 'hmCalendar'", HorizontalMenuLayout.class);
        hmCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_clear, "field 'hmClear' and method 'onClick'");
        target.hmClear = Utils.castView(view, R.id.hm_clear, "field 'hmClear'", HorizontalMenuLayout.class);
        hmClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_about, "field 'hmAbout' and method 'onClick'");
        target.hmAbout = Utils.castView(view, R.id.hm_about, "field 'hmAbout'", HorizontalMenuLayout.class);
        hmAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", CornerTextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_unregist, "field 'hmUnregist' and method 'onClick'");
        target.hmUnregist = Utils.castView(view, R.id.hm_unregist, "field 'hmUnregist'", HorizontalMenuLayout.class);
        hmUnregistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // hm_feedback is looked up only for its click; no fragment field holds it, so unbind has
        // no field to null for it.
        view = Utils.findRequiredView(source, R.id.hm_feedback, "method 'onClick'");
        hmFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second call fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, and the local copy is used for the rest of the teardown.
        this.target = null;

        // Nulling the fragment's view fields lets the views be collected even while the fragment
        // object lives on.
        target.ctSetting = null;

        target.hmMyInfo = null;
        target.hmPhone = null;
        target.hmPassword = null;
        target.hmWechat = null;
        target.hmCalendar = null;
        target.hmClear = null;
        target.hmAbout = null;
        target.tvLogout = null;
        target.hmUnregist = null;

        // Removing each listener drops the anonymous listener that holds the fragment through
        // target, so the views stop referencing it.
        hmMyInfoView.setOnClickListener(null);
        hmMyInfoView = null;
        hmPasswordView.setOnClickListener(null);
        hmPasswordView = null;
        hmWechatView.setOnClickListener(null);
        hmWechatView = null;
        hmCalendarView.setOnClickListener(null);
        hmCalendarView = null;
        hmClearView.setOnClickListener(null);
        hmClearView = null;
        hmAboutView.setOnClickListener(null);
        hmAboutView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        hmUnregistView.setOnClickListener(null);
        hmUnregistView = null;
        hmFeedbackView.setOnClickListener(null);
        hmFeedbackView = null;
    }
}
