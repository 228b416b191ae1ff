/*
 * Lets the user supply a company logo and a business certificate image, then confirm. Clicks only
 * post CompanyEvents; the image arrives later through setLogo or setCertificate. Each of these
 * shows the bitmap and a retry label, hides the placeholder hints and sets a flag. Confirm starts
 * unclickable in setView and becomes clickable once both flags are set, in whichever order the
 * images arrive. applyAuthenticationSuccess disables confirm again and changes its label.
 */
package com.project.live.ui.fragment.company;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.CompanyEvent;
import com.project.live.view.CornerTextView;
import com.project.live.view.round.RoundImageView;
import com.quavalia.meeting.R;

import app.ui.base.BaseLoadingFragment;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.common.core.util.DensityUtils;

public class UploadCompanyImageFragment extends BaseLoadingFragment {
    private final String TAG = UploadCompanyImageFragment.class.getSimpleName();

    public static final String STACK_TAG = "uplpad_company_image";
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_bg_1)
    public TextView tvBg1;
    @BindView(R.id.iv_logo)
    public RoundImageView ivLogo;
    @BindView(R.id.tv_retry_logo)
    public CornerTextView tvRetryLogo;
    @BindView(R.id.cl_logo)
    public ConstraintLayout clLogo;
    @BindView(R.id.tv_bg_2)
    public TextView tvBg2;
    @BindView(R.id.iv_certificate)
    public RoundImageView ivCertificate;
    @BindView(R.id.tv_retry_certificate)
    public CornerTextView tvRetryCertificate;
    @BindView(R.id.cl_certificate)
    public ConstraintLayout clCertificate;
    @BindView(R.id.tv_comfirm)
    public TextView tvComfirm;
    @BindView(R.id.iv_hint_1)
    public ImageView ivHint1;
    @BindView(R.id.iv_hint_2)
    public ImageView ivHint2;
    @BindView(R.id.tv_hint_2)
    public TextView tvHint2;
    @BindView(R.id.iv_hint_3)
    public ImageView ivHint3;
    @BindView(R.id.iv_hint_4)
    public ImageView ivHint4;
    @BindView(R.id.tv_hint_3)
    public TextView tvHint3;
    /**
     * Set to true by setLogo; together with isCertificateExist it decides when confirm may be
     * enabled.
     */
    private boolean isLogoExist;
    private boolean isCertificateExist;

    public static UploadCompanyImageFragment getInstance() {
        return new UploadCompanyImageFragment();
    }

    /**
     * The container and the retry label post the same selection event, so a first pick and a
     * re-pick take the same path.
     */
    @OnClick({R.id.tv_back, R.id.tv_comfirm, R.id.cl_logo, R.id.tv_retry_logo, R.id.cl_certificate, R.id.tv_retry_certificate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                //返回
                eventPostSticky(new CompanyEvent(-1));
                break;
            case R.id.cl_logo:
            case R.id.tv_retry_logo:
                //上传logo
                eventPostSticky(new CompanyEvent(CompanyEvent.ACTION_SELECT_LOGO));
                break;
            case R.id.cl_certificate:
            case R.id.tv_retry_certificate:
                //上传营业证
                eventPostSticky(new CompanyEvent(CompanyEvent.ACTION_SELECT_CERTIFICATE));
                break;
            case R.id.tv_comfirm:
                //确认
                eventPostSticky(new CompanyEvent(CompanyEvent.ACTION_APPLY));
                break;
        }
    }

    public void setCertificate(Bitmap bitmap) {
        ivCertificate.setImageBitmap(bitmap);
        ivCertificate.setVisibility(View.VISIBLE);
        tvRetryCertificate.setVisibility(View.VISIBLE);
        isCertificateExist = true;
        // Hints become INVISIBLE rather than GONE, so they keep their space and the card layout
        // does not shift when the image appears.
        ivHint3.setVisibility(View.INVISIBLE);
        ivHint4.setVisibility(View.INVISIBLE);
        tvHint3.setVisibility(View.INVISIBLE);
        // Example: if the logo was set first, confirm stayed disabled because isCertificateExist
        // was false. This call sets that flag, both checks pass, and confirm is enabled.
        if (isLogoExist && isCertificateExist) {
            viewClickable(tvComfirm, true);
        }
    }

    public void setLogo(Bitmap bitmap) {
        ivLogo.setImageBitmap(bitmap);
        ivLogo.setVisibility(View.VISIBLE);
        tvRetryLogo.setVisibility(View.VISIBLE);
        isLogoExist = true;
        ivHint1.setVisibility(View.INVISIBLE);
        ivHint2.setVisibility(View.INVISIBLE);
        tvHint2.setVisibility(View.INVISIBLE);
        if (isLogoExist && isCertificateExist) {
            viewClickable(tvComfirm, true);
        }
    }

    /**
     * Both flags remain true after this, so a later setLogo or setCertificate call would make
     * confirm clickable again.
     */
    public void applyAuthenticationSuccess() {
        viewClickable(tvComfirm, false);
        tvComfirm.setText(R.string.apply_authentication_success);
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_company_image_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The two image cards share one shadow style; sizes pass through dpToPx, so they follow
        // screen density.
        ShadowDrawable.applyStrokeShadow(tvBg1, DensityUtils.dpToPx(12), ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.color_19A2A3A5));
        ShadowDrawable.applyStrokeShadow(tvBg2, DensityUtils.dpToPx(12), ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.color_19A2A3A5));
        // Confirm is disabled up front so it cannot be pressed before both images exist; setLogo
        // and setCertificate enable it.
        viewClickable(tvComfirm, false);
    }
}
