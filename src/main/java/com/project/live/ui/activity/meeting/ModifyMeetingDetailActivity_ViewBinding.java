/*
 * Connects ModifyMeetingDetailActivity's bound fields to views found under a root view, failing if
 * any required view is absent. Clicks on six views are routed through debounced listeners to the
 * activity's onClick, which picks the action by view id. unbind clears both the fields and the
 * listeners.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

public class ModifyMeetingDetailActivity_ViewBinding implements Unbinder {
  private ModifyMeetingDetailActivity target;

  private View tvBackView;

  private View tvSaveView;

  /**
   * view2, view3 and view4 keep the hm_start, hm_manager and hm_doc views so unbind can remove
   * their listeners.
   */
  private View view2;

  private View view3;

  private View view4;

  private View tvNoticeContentView;

  public ModifyMeetingDetailActivity_ViewBinding(ModifyMeetingDetailActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMeetingDetailActivity_ViewBinding(final ModifyMeetingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its description string names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debounced listener drops a click that comes while an earlier click is still being
    // handled, which guards against double taps such as a double save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.hmTitle = Utils.findRequiredViewAsType(source, R.id.hm_title, "field 'hmTitle'", HorizontalEditMenuLayout.class);
    target.hmMaxPeople = Utils.findRequiredViewAsType(source, R.id.hm_max_people, "field 'hmMaxPeople'", HorizontalMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.hm_start, "field 'hmStart' and method 'onClick'");
    target.hmStart = Utils.castView(view, R.id.hm_start, "field 'hmStart'", HorizontalMenuLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hmEnd = Utils.findRequiredViewAsType(source, R.id.hm_end, "field 'hmEnd'", HorizontalMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.hm_manager, "field 'hmManager' and method 'onClick'");
    target.hmManager = Utils.castView(view, R.id.hm_manager, "field 'hmManager'", HorizontalMenuLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_doc, "field 'hmDoc' and method 'onClick'");
    target.hmDoc = Utils.castView(view, R.id.hm_doc, "field 'hmDoc'", HorizontalMenuLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hmMeetingNotice = Utils.findRequiredViewAsType(source, R.id.hm_meeting_notice, "field 'hmMeetingNotice'", HorizontalMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice_content, "field 'tvNoticeContent' and method 'onClick'");
    target.tvNoticeContent = Utils.castView(view, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    tvNoticeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMeetingDetailActivity target = this.target;
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.clLayout = null;
    target.hmTitle = null;
    target.hmMaxPeople = null;
    target.hmStart = null;
    target.hmEnd = null;
    target.hmManager = null;
    target.hmDoc = null;
    target.hmMeetingNotice = null;
    target.tvNoticeContent = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    tvNoticeContentView.setOnClickListener(null);
    tvNoticeContentView = null;
  }
}
