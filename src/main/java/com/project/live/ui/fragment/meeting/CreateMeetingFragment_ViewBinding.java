/*
 * Connects CreateMeetingFragment to its inflated layout. The constructor finds each required id
 * under source, casts the view to the field's declared type and assigns it into the fragment. All
 * but three of the views also get a debounced listener that forwards to target.onClick(v), and
 * those views are kept in fields here. unbind may run only once: it clears every fragment field it
 * set, then detaches each listener it added.
 */
package com.project.live.ui.fragment.meeting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

public class CreateMeetingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it also serves as the already-unbound flag.
     */
    private CreateMeetingFragment target;
    /**
     * Each of these fields keeps the exact view that received a listener, so unbind can remove
     * that listener after the fragment's own fields are nulled.
     */
    private View hmTitleView;
    private View hmTypeView;
    private View hmMainBgView;
    private View hmVirtualView;
    private View hmStartView;
    private View hmEndView;
    private View hmMaxPeopleView;
    private View hmDocView;
    private View hmNoticeView;
    private View hmHostPasswordView;
    private View hmManagerView;
    private View hmExtraServiceView;
    private View tvCreateAndInviteView;
    private View tvCreateView;
    private View hmDiscussTypeView;
    private View hmScaleView;
    private View hmResolutionView;

    /**
     * Every lookup is required: a missing id or a view of another type stops construction with an
     * exception whose message names the field, for example 'hmTitle'.
     */
    public CreateMeetingFragment_ViewBinding(final CreateMeetingFragment target, View source) {
        this.target = target;

        // Reused as scratch for each clickable row in turn.
        View view;
        // The title bar gets no listener here; the fragment attaches its back-button handler
        // itself in setView.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        // The description names both the field and the method, so a failure message points at both
        // bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.hm_title, "field 'hmTitle' and method 'onClick'");
        target.hmTitle = Utils.castView(view, R.id.hm_title, "field 'hmTitle'", HorizontalEditMenuLayout.class);
        hmTitleView = view;
        // DebouncingOnClickListener ignores repeat taps until the main thread re-enables clicks
        // after the first one, so a fast double tap reaches onClick once and posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view itself is passed, so the fragment's switch on getId can tell the rows
                // apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_type, "field 'hmType' and method 'onClick'");
        target.hmType = Utils.castView(view, R.id.hm_type, "field 'hmType'", HorizontalMenuLayout.class);
        hmTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_main_bg, "field 'hmMainBg' and method 'onClick'");
        target.hmMainBg = Utils.castView(view, R.id.hm_main_bg, "field 'hmMainBg'", HorizontalMenuLayout.class);
        hmMainBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_virtual, "field 'hmVirtual' and method 'onClick'");
        target.hmVirtual = Utils.castView(view, R.id.hm_virtual, "field 'hmVirtual'", HorizontalMenuLayout.class);
        hmVirtualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_start, "field 'hmStart' and method 'onClick'");
        target.hmStart = Utils.castView(view, R.id.hm_start, "field 'hmStart'", HorizontalMenuLayout.class);
        hmStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_end, "field 'hmEnd' and method 'onClick'");
        target.hmEnd = Utils.castView(view, R.id.hm_end, "field 'hmEnd'", HorizontalMenuLayout.class);
        hmEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Wired like the other rows, but the fragment's switch has no case for hm_max_people, so
        // this tap has no effect.
        view = Utils.findRequiredView(source, R.id.hm_max_people, "field 'hmMaxPeople' and method 'onClick'");
        target.hmMaxPeople = Utils.castView(view, R.id.hm_max_people, "field 'hmMaxPeople'", HorizontalMenuLayout.class);
        hmMaxPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_doc, "field 'hmDoc' and method 'onClick'");
        target.hmDoc = Utils.castView(view, R.id.hm_doc, "field 'hmDoc'", HorizontalMenuLayout.class);
        hmDocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_notice, "field 'hmNotice' and method 'onClick'");
        target.hmNotice = Utils.castView(view, R.id.hm_notice, "field 'hmNotice'", HorizontalMenuLayout.class);
        hmNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This tap opens the fragment's local host-password dialog instead of posting an event.
        view = Utils.findRequiredView(source, R.id.hm_host_password, "field 'hmHostPassword' and method 'onClick'");
        target.hmHostPassword = Utils.castView(view, R.id.hm_host_password, "field 'hmHostPassword'", HorizontalMenuLayout.class);
        hmHostPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Looked up and cast in a single call with no listener, so no view is stored for unbind.
        target.hmJoinPassword = Utils.findRequiredViewAsType(source, R.id.hm_join_password, "field 'hmJoinPassword'", HorizontalEditMenuLayout.class);
        view = Utils.findRequiredView(source, R.id.hm_manager, "field 'hmManager' and method 'onClick'");
        target.hmManager = Utils.castView(view, R.id.hm_manager, "field 'hmManager'", HorizontalMenuLayout.class);
        hmManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_extra_service, "field 'hmExtraService' and method 'onClick'");
        target.hmExtraService = Utils.castView(view, R.id.hm_extra_service, "field 'hmExtraService'", HorizontalMenuLayout.class);
        hmExtraServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both create buttons share onClick; the fragment separates them by id into two different
        // event actions.
        view = Utils.findRequiredView(source, R.id.tv_create_and_invite, "field 'tvCreateAndInvite' and method 'onClick'");
        target.tvCreateAndInvite = Utils.castView(view, R.id.tv_create_and_invite, "field 'tvCreateAndInvite'", CornerTextView.class);
        tvCreateAndInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onClick'");
        target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", CornerTextView.class);
        tvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // This tap opens the discussion-type wheel dialog inside the fragment.
        view = Utils.findRequiredView(source, R.id.hm_discuss_type, "field 'hmDiscussType' and method 'onClick'");
        target.hmDiscussType = Utils.castView(view, R.id.hm_discuss_type, "field 'hmDiscussType'", HorizontalMenuLayout.class);
        hmDiscussTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The private switch is only injected; the fragment adds its selection listener in
        // setView.
        target.hmPrivate = Utils.findRequiredViewAsType(source, R.id.hm_private, "field 'hmPrivate'", HorizontalSwitchMenuLayout.class);
        view = Utils.findRequiredView(source, R.id.hm_scale, "field 'hmScale' and method 'onClick'");
        target.hmScale = Utils.castView(view, R.id.hm_scale, "field 'hmScale'", HorizontalMenuLayout.class);
        hmScaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The resolution row is bound last; its tap reaches onClick but matches no case there.
        view = Utils.findRequiredView(source, R.id.hm_resolution, "field 'hmResolution' and method 'onClick'");
        target.hmResolution = Utils.castView(view, R.id.hm_resolution, "field 'hmResolution'", HorizontalMenuLayout.class);
        hmResolutionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Tears down in two passes: first the fragment fields, then the listeners on the stored views.
     */
    @Override
    public void unbind() {
        CreateMeetingFragment target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call fails the null check above.
        this.target = null;

        // Fragment methods that read these fields, such as getTitle or refreshMeetingType, need to
        // run before this point.
        target.ctTitle = null;
        target.hmTitle = null;
        target.hmType = null;
        target.hmMainBg = null;
        target.hmVirtual = null;
        target.hmStart = null;
        target.hmEnd = null;
        target.hmMaxPeople = null;
        target.hmDoc = null;
        target.hmNotice = null;
        target.hmHostPassword = null;
        target.hmJoinPassword = null;
        target.hmManager = null;
        target.hmExtraService = null;
        target.tvCreateAndInvite = null;
        target.tvCreate = null;
        target.hmDiscussType = null;
        target.hmPrivate = null;
        target.hmScale = null;
        target.hmResolution = null;

        // Removing the listeners drops each view's reference to the anonymous listener classes,
        // which capture target.
        hmTitleView.setOnClickListener(null);
        hmTitleView = null;
        hmTypeView.setOnClickListener(null);
        hmTypeView = null;
        hmMainBgView.setOnClickListener(null);
        hmMainBgView = null;
        hmVirtualView.setOnClickListener(null);
        hmVirtualView = null;
        hmStartView.setOnClickListener(null);
        hmStartView = null;
        hmEndView.setOnClickListener(null);
        hmEndView = null;
        hmMaxPeopleView.setOnClickListener(null);
        hmMaxPeopleView = null;
        hmDocView.setOnClickListener(null);
        hmDocView = null;
        hmNoticeView.setOnClickListener(null);
        hmNoticeView = null;
        hmHostPasswordView.setOnClickListener(null);
        hmHostPasswordView = null;
        hmManagerView.setOnClickListener(null);
        hmManagerView = null;
        hmExtraServiceView.setOnClickListener(null);
        hmExtraServiceView = null;
        tvCreateAndInviteView.setOnClickListener(null);
        tvCreateAndInviteView = null;
        tvCreateView.setOnClickListener(null);
        tvCreateView = null;
        hmDiscussTypeView.setOnClickListener(null);
        hmDiscussTypeView = null;
        hmScaleView.setOnClickListener(null);
        hmScaleView = null;
        hmResolutionView.setOnClickListener(null);
        // The three views bound without listeners have no stored field, so they need no step here.
        hmResolutionView = null;
    }
}
