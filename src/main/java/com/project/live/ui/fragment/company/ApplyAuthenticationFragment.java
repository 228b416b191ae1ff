/*
 * Fragment screen with no presenter and no data to load; its one behaviour is a back button that
 * closes it through the base class finish().
 */
package com.project.live.ui.fragment.company;

import android.os.Bundle;
import android.widget.TextView;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavalia.meeting.R;

/**
 * Description 申请认证
 */
public class ApplyAuthenticationFragment extends BaseLoadingFragment {
    private final String TAG = ApplyAuthenticationFragment.class.getSimpleName();
    public static final String STACK_TAG = "apply_authentication";
    @BindView(R.id.tv_back)
    public TextView tvBack;


    public static ApplyAuthenticationFragment getInstance() {
        return new ApplyAuthenticationFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_apply_authentication_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setView(Bundle savedInstanceState) {
    }

    /**
     * Bound to tv_back; the binding class forwards clicks here through a debouncing listener.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
