/*
 * Binds the edit-card screen's views to the fields of an EditCardFragment with ButterKnife, and
 * routes taps on three of them to the fragment's single onClick method. The constructor looks up
 * each view by id in the source view, casts it to the field's type and stores it on the target.
 * For the three clickable views it keeps its own reference so that unbind can later detach the
 * listener. unbind must run at most once: it clears every bound field and listener, and a second
 * call throws.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

public class EditCardFragment_ViewBinding implements Unbinder {
  private EditCardFragment target;

  /**
   * Kept so that unbind can remove the click listener; the same view is also held in
   * target.tvBuild.
   */
  private View tvBuildView;

  private View hmMineView;

  private View tvBuyView;

  /**
   * findRequiredView throws IllegalStateException if the layout has no view with the id. castView
   * throws if the view has another type. Each quoted text names the field in that error message.
   */
  public EditCardFragment_ViewBinding(final EditCardFragment target, View source) {
    this.target = target;

    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.hmName = Utils.findRequiredViewAsType(source, R.id.hm_name, "field 'hmName'", HorizontalMenuLayout.class);
    target.hmCompany = Utils.findRequiredViewAsType(source, R.id.hm_company, "field 'hmCompany'", HorizontalMenuLayout.class);
    target.hmJob = Utils.findRequiredViewAsType(source, R.id.hm_job, "field 'hmJob'", HorizontalEditMenuLayout.class);
    target.hmPhone = Utils.findRequiredViewAsType(source, R.id.hm_phone, "field 'hmPhone'", HorizontalEditMenuLayout.class);
    target.hmEmail = Utils.findRequiredViewAsType(source, R.id.hm_email, "field 'hmEmail'", HorizontalEditMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onClick'");
    target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", CornerTextView.class);
    tvBuildView = view;
    // A ButterKnife debouncing listener, so that rapid repeated taps are not all passed on. Each
    // of the three listeners calls the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_mine, "field 'hmMine' and method 'onClick'");
    target.hmMine = Utils.castView(view, R.id.hm_mine, "field 'hmMine'", HorizontalMenuLayout.class);
    hmMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", CornerTextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpTemplate = Utils.findRequiredViewAsType(source, R.id.vp_template, "field 'vpTemplate'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared first. A repeated unbind then
    // fails fast instead of nulling the fields twice.
    EditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.hmName = null;
    target.hmCompany = null;
    target.hmJob = null;
    target.hmPhone = null;
    target.hmEmail = null;
    target.tvBuild = null;
    target.hmMine = null;
    target.tvBuy = null;
    target.vpTemplate = null;

    // The listeners hold the final target reference, so detaching them stops taps from reaching a
    // fragment whose views are gone.
    tvBuildView.setOnClickListener(null);
    tvBuildView = null;
    hmMineView.setOnClickListener(null);
    hmMineView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
