/*
 * Connects JoinCompanyFragment2's view fields to the widgets of an inflated layout and routes
 * clicks on the industry field, the next button and the clear icon to the fragment's single
 * onClick handler. The constructor fills every field from the source view in one pass. It keeps
 * the three clickable views in its own fields so that unbind can detach their listeners later.
 * unbind may run only once after construction, and it drops both the fragment's view references
 * and the listeners.
 */
package com.project.live.ui.fragment.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.project.live.view.CommonTitleView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoinCompanyFragment2_ViewBinding implements Unbinder {
  private JoinCompanyFragment2 target;

  /**
   * Kept only so that unbind can remove the click listener; the fragment's own etIndustry field is
   * nulled separately.
   */
  private View etIndustryView;

  private View tvNextView;

  private View ivClearView;

  public JoinCompanyFragment2_ViewBinding(JoinCompanyFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // MaterialEditText, so a layout change that drops or retypes this widget fails at bind time
    // rather than later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name,
        "field 'etName'", MaterialEditText.class);
    View view;
    // Clickable views are looked up once as a plain View and then cast for the field, so one
    // object serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.et_industry, "field 'etIndustry' and method 'onClick'");
    target.etIndustry = Utils.castView(view, R.id.et_industry,"field 'etIndustry'", MaterialEditText.class);
    etIndustryView = view;
    // The listener calls the target captured from the constructor parameter, not this.target, so
    // clearing this.target alone would not stop clicks; unbind removes the listener for that
    // reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job,
        "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next,"field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job,
        "field 'lvJob'", LabelsView.class);
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title,
        "field 'ctTitle'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear,"field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company,
        "field 'etCompany'", EditText.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout,
        "field 'clLayout'", ConstraintLayout.class);
    target.tvHintCompany = Utils.findRequiredViewAsType(source, R.id.tv_hint_company,
        "field 'tvHintCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinCompanyFragment2 target = this.target;
    // Checked first, so a second unbind fails with this message instead of a NullPointerException
    // on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIndustry = null;
    target.tvJob = null;
    target.tvNext = null;
    target.lvJob = null;
    target.ctTitle = null;
    target.ivClear = null;
    target.etCompany = null;
    target.clLayout = null;
    target.tvHintCompany = null;

    etIndustryView.setOnClickListener(null);
    etIndustryView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
