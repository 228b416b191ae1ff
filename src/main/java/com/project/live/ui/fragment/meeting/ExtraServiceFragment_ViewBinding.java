/*
 * Connects ExtraServiceFragment's annotated fields to views in the inflated layout and sends
 * clicks on the people row, meeting row, board row and select button to the fragment's onClick.
 * Each required lookup fails with a message naming the field when the view is missing or has
 * another type. The four click views are kept so that unbind can detach their listeners. unbind
 * also nulls every bound field and may run only once.
 */
package com.project.live.ui.fragment.meeting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExtraServiceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ExtraServiceFragment target;

  /**
   * Views that were given click listeners, kept only so that unbind can remove them.
   */
  private View hmAddPeopleClick;
  private View hmAddMeetingClick;
  private View hmAddBoardClick;
  private View tvSelectClick;

  /**
   * Binds in layout order; the fragment's fields can be used only after this constructor returns.
   */
  public ExtraServiceFragment_ViewBinding(final ExtraServiceFragment target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    View view;
    // A single lookup serves both the field and the click method, so the same view is cast to the
    // field type and then given the listener.
    view = Utils.findRequiredView(source, R.id.hm_add_people, "field 'hmAddPeople' and method 'onClick'");
    target.hmAddPeople = Utils.castView(view, R.id.hm_add_people, "field 'hmAddPeople'", HorizontalMenuLayout.class);
    hmAddPeopleClick = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly. All four
    // listeners pass the view to the fragment's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddPeopleMax = Utils.findRequiredViewAsType(source, R.id.tv_add_people_max, "field 'tvAddPeopleMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hm_add_meeting, "field 'hmAddMeeting' and method 'onClick'");
    target.hmAddMeeting = Utils.castView(view, R.id.hm_add_meeting, "field 'hmAddMeeting'", HorizontalMenuLayout.class);
    hmAddMeetingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddMeetingMax = Utils.findRequiredViewAsType(source, R.id.tv_add_meeting_max, "field 'tvAddMeetingMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hm_add_board, "field 'hmAddBoard' and method 'onClick'");
    target.hmAddBoard = Utils.castView(view, R.id.hm_add_board, "field 'hmAddBoard'", HorizontalSwitchMenuLayout.class);
    hmAddBoardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddBoardMax = Utils.findRequiredViewAsType(source, R.id.tv_add_board_max, "field 'tvAddBoardMax'", TextView.class);
    target.llAddBoard = Utils.findRequiredViewAsType(source, R.id.ll_add_board, "field 'llAddBoard'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", CornerTextView.class);
    tvSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.llAddPeople = Utils.findRequiredViewAsType(source, R.id.ll_add_people, "field 'llAddPeople'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    ExtraServiceFragment target = this.target;
    // A second unbind throws here before touching the already-nulled click views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ctTitle = null;
    target.hmAddPeople = null;
    target.tvAddPeopleMax = null;
    target.hmAddMeeting = null;
    target.tvAddMeetingMax = null;
    target.hmAddBoard = null;
    target.tvAddBoardMax = null;
    target.llAddBoard = null;
    target.ivBg = null;
    target.tvTotalTime = null;
    target.tvPrice = null;
    target.tvSelect = null;
    target.flLayout = null;
    target.llAddPeople = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    hmAddPeopleClick.setOnClickListener(null);
    hmAddPeopleClick = null;
    hmAddMeetingClick.setOnClickListener(null);
    hmAddMeetingClick = null;
    hmAddBoardClick.setOnClickListener(null);
    hmAddBoardClick = null;
    tvSelectClick.setOnClickListener(null);
    tvSelectClick = null;
  }
}
