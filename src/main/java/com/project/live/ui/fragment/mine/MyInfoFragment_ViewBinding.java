/*
 * Connects MyInfoFragment to its inflated layout. The constructor finds each bound view by id in
 * source, casts it to the field's type and assigns it. It fails with an exception naming the field
 * if a view is absent or of another type. Six views (avatar row, name, sync, save, sex, birthday)
 * also get a debouncing click listener that forwards to the fragment's onClick. unbind undoes both
 * steps and may run only once.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  private MyInfoFragment target;

  /**
   * Each clickable view is kept in its own field, so unbind can remove its listener after the
   * fragment's field has been nulled.
   */
  private View llAvatarView;

  private View hmNameView;

  private View hmSyncView;

  private View tvSaveView;

  private View hmSexView;

  private View hmBirthdayView;

  /**
   * Must run after the layout is inflated, because every lookup is required and a missing id
   * throws at once.
   */
  public MyInfoFragment_ViewBinding(MyInfoFragment target, View source) {
    this.target = target;

    target.ctMyInfo = Utils.findRequiredViewAsType(source, R.id.ct_my_info, "field 'ctMyInfo'", CommonTitleView.class);
    // view is reused for each clickable lookup: findRequiredView fetches it, castView checks its
    // type, then the same instance is stored and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onClick'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", ConstraintLayout.class);
    llAvatarView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not post two
    // events. doClick passes the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_name, "field 'hmName' and method 'onClick'");
    target.hmName = Utils.castView(view, R.id.hm_name, "field 'hmName'", HorizontalMenuLayout.class);
    hmNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_sync, "field 'hmSync' and method 'onClick'");
    target.hmSync = Utils.castView(view, R.id.hm_sync, "field 'hmSync'", HorizontalMenuLayout.class);
    hmSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", CornerTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.hm_sex, "field 'hmSex' and method 'onClick'");
    target.hmSex = Utils.castView(view, R.id.hm_sex, "field 'hmSex'", HorizontalMenuLayout.class);
    hmSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_birthday, "field 'hmBirthday' and method 'onClick'");
    target.hmBirthday = Utils.castView(view, R.id.hm_birthday, "field 'hmBirthday'", HorizontalMenuLayout.class);
    hmBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbSelect = Utils.findRequiredViewAsType(source, R.id.sb_select, "field 'sbSelect'", SwitchButton.class);
    target.hmVIP = Utils.findRequiredViewAsType(source, R.id.hm_vip, "field 'hmVIP'", HorizontalMenuLayout.class);
  }

  @Override
  public void unbind() {
    MyInfoFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctMyInfo = null;
    target.llAvatar = null;
    target.hmName = null;
    target.hmSync = null;
    target.tvSave = null;
    target.ivAvatar = null;
    target.hmSex = null;
    target.hmBirthday = null;
    target.sbSelect = null;
    target.hmVIP = null;

    // Listeners are detached after the fields are cleared. The anonymous listeners capture target,
    // so leaving them in place would keep the fragment reachable from the views.
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    hmNameView.setOnClickListener(null);
    hmNameView = null;
    hmSyncView.setOnClickListener(null);
    hmSyncView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    hmSexView.setOnClickListener(null);
    hmSexView = null;
    hmBirthdayView.setOnClickListener(null);
    hmBirthdayView = null;
  }
}
