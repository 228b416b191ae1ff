/*
 * Shows the first step of the company flow: skip, join or create. Each choice posts a CompanyEvent
 * carrying the matching action and leaves the reaction to whoever receives the event. The screen
 * has no presenter and loads no data. Its only setup is drawing the same stroke shadow behind the
 * join and create buttons.
 */
package com.project.live.ui.fragment.company;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.CompanyEvent;
import com.quavalia.meeting.R;

import app.ui.base.BaseLoadingFragment;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.common.core.util.DensityUtils;

public class SelectCompanyFragment extends BaseLoadingFragment {
    private final String TAG = SelectCompanyFragment.class.getSimpleName();

    public static final String STACK_TAG = "select_company";
    @BindView(R.id.tv_join_company)
    public TextView tvJoinCompany;
    @BindView(R.id.tv_create_company)
    public TextView tvCreateCompany;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;

    public static SelectCompanyFragment getInstance() {
        return new SelectCompanyFragment();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                //跳过
                eventPostSticky(new CompanyEvent(CompanyEvent.ACTION_SKIP));
                break;
            case R.id.tv_join_company:
                //加入企业
                eventPostSticky(new CompanyEvent(CompanyEvent.ACTION_JOIN));
                break;
            case R.id.tv_create_company:
                //创建企业
                eventPostSticky(new CompanyEvent(CompanyEvent.ACTION_CREATE));
                break;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_company_select_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Both buttons get the same radius, colors, offsets and stroke width. Pixel sizes come
        // from dpToPx, so the shadow scales with screen density.
        ShadowDrawable.applyStrokeShadow(tvJoinCompany, DensityUtils.dpToPx(12), ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.color_19A2A3A5));
        ShadowDrawable.applyStrokeShadow(tvCreateCompany, DensityUtils.dpToPx(12), ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(1), ResourceUtils.getColor(R.color.color_19A2A3A5));
    }

}
