/*
 * Binds the sixteen view fields of UploadCompanyImageFragment to an inflated layout. It attaches
 * debouncing listeners to the six views that the fragment's onClick switch handles: back, both
 * retry labels, both image containers and confirm. Every lookup is required and type-checked, so a
 * missing id or a widget of the wrong class stops construction with an exception that names the
 * field. The clickable views are kept in their own fields so that unbind can detach their
 * listeners. unbind nulls all fields and may run only once.
 */
package com.project.live.ui.fragment.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.project.live.view.CornerTextView;
import com.project.live.view.round.RoundImageView;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadCompanyImageFragment_ViewBinding implements Unbinder {
  private UploadCompanyImageFragment target;

  /**
   * Each of these six fields mirrors a clickable view and exists only so that unbind can clear its
   * listener.
   */
  private View tvBackView;

  private View tvRetryLogoView;

  private View clLogoView;

  private View tvRetryCertificateView;

  private View clCertificateView;

  private View tvComfirmView;

  public UploadCompanyImageFragment_ViewBinding(UploadCompanyImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back,"field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBg1 = Utils.findRequiredViewAsType(source, R.id.tv_bg_1,
        "field 'tvBg1'", TextView.class);
    // ivLogo and ivCertificate must be RoundImageView in the layout; setLogo and setCertificate
    // draw the chosen bitmaps into them.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo,
        "field 'ivLogo'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_logo, "field 'tvRetryLogo' and method 'onClick'");
    // The retry labels are CornerTextView; a plain TextView with this id would fail the cast.
    target.tvRetryLogo = Utils.castView(view, R.id.tv_retry_logo,"field 'tvRetryLogo'", CornerTextView.class);
    tvRetryLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_logo, "field 'clLogo' and method 'onClick'");
    // Both the logo container and its retry label get listeners, matching the two case labels in
    // the fragment that post the logo selection event.
    target.clLogo = Utils.castView(view, R.id.cl_logo,"field 'clLogo'", ConstraintLayout.class);
    clLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBg2 = Utils.findRequiredViewAsType(source, R.id.tv_bg_2,
        "field 'tvBg2'", TextView.class);
    target.ivCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate,
        "field 'ivCertificate'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_certificate, "field 'tvRetryCertificate' and method 'onClick'");
    target.tvRetryCertificate = Utils.castView(view, R.id.tv_retry_certificate,"field 'tvRetryCertificate'", CornerTextView.class);
    tvRetryCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_certificate, "field 'clCertificate' and method 'onClick'");
    target.clCertificate = Utils.castView(view, R.id.cl_certificate,"field 'clCertificate'", ConstraintLayout.class);
    clCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onClick'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm,"field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The hint views get no listeners; the fragment only toggles their visibility.
    target.ivHint1 = Utils.findRequiredViewAsType(source, R.id.iv_hint_1,
        "field 'ivHint1'", ImageView.class);
    target.ivHint2 = Utils.findRequiredViewAsType(source, R.id.iv_hint_2,
        "field 'ivHint2'", ImageView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_2,
        "field 'tvHint2'", TextView.class);
    target.ivHint3 = Utils.findRequiredViewAsType(source, R.id.iv_hint_3,
        "field 'ivHint3'", ImageView.class);
    target.ivHint4 = Utils.findRequiredViewAsType(source, R.id.iv_hint_4,
        "field 'ivHint4'", ImageView.class);
    target.tvHint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint_3,
        "field 'tvHint3'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadCompanyImageFragment target = this.target;
    // A repeated unbind stops here, before it touches the listener fields that were nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvBg1 = null;
    target.ivLogo = null;
    target.tvRetryLogo = null;
    target.clLogo = null;
    target.tvBg2 = null;
    target.ivCertificate = null;
    target.tvRetryCertificate = null;
    target.clCertificate = null;
    target.tvComfirm = null;
    target.ivHint1 = null;
    target.ivHint2 = null;
    target.tvHint2 = null;
    target.ivHint3 = null;
    target.ivHint4 = null;
    target.tvHint3 = null;

    // Listeners are removed after the fragment's fields are nulled. Each listener captured the
    // fragment, so leaving one in place would keep the fragment reachable from its view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRetryLogoView.setOnClickListener(null);
    tvRetryLogoView = null;
    clLogoView.setOnClickListener(null);
    clLogoView = null;
    tvRetryCertificateView.setOnClickListener(null);
    tvRetryCertificateView = null;
    clCertificateView.setOnClickListener(null);
    clCertificateView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
  }
}
