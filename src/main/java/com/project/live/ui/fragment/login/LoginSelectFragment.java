/*
 * Login chooser page that only forwards choices. Each button posts a sticky LoginEvent whose first
 * argument names the next page or login method and whose second marks LOGIN_PAGE_SELECT as the
 * source. The page has no presenter and loads no data, so all real work happens in whatever
 * handles LoginEvent.
 */
package com.project.live.ui.fragment.login;

import android.os.Bundle;

import com.project.live.event.LoginEvent;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

/**
 * First login page: picks the way to log in. Like the other login pages it does no login work
 * itself; each choice posts a sticky LoginEvent from LOGIN_PAGE_SELECT that LoginActivity acts on.
 */
public class LoginSelectFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "login_select";

    private final static String TAG = LoginSelectFragment.class.getSimpleName();

    public static LoginSelectFragment getInstance() {
        return new LoginSelectFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login_select_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The code, password and registration buttons pass page constants, which name the page to
        // show next.
        mContentView.findViewById(R.id.tv_code_login).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_PAGE_CODE, LoginEvent.LOGIN_PAGE_SELECT)));
        mContentView.findViewById(R.id.tv_password_login).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_PAGE_PASSWORD, LoginEvent.LOGIN_PAGE_SELECT)));
        mContentView.findViewById(R.id.tv_regist).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_PAGE_REGIST, LoginEvent.LOGIN_PAGE_SELECT)));
        // The three third-party buttons pass a login type instead of a page constant, with the
        // same source page, so the handler tells them apart by the first argument.
        mContentView.findViewById(R.id.tv_wechat).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_THIRD_TYPE_WECHAT, LoginEvent.LOGIN_PAGE_SELECT)));
        mContentView.findViewById(R.id.tv_qq).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_THIRD_TYPE_QQ, LoginEvent.LOGIN_PAGE_SELECT)));
        mContentView.findViewById(R.id.tv_dingtalk).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_THIRD_TYPE_DD, LoginEvent.LOGIN_PAGE_SELECT)));
        // The protocol event uses the one-argument constructor, so it carries no source page.
        mContentView.findViewById(R.id.tv_protocol).setOnClickListener(v ->
                eventPostSticky(new LoginEvent(LoginEvent.PROTOCOL)));
    }

    /**
     * Nothing to fetch, because the page is only static buttons.
     */
    @Override
    public void loadData() {
    }

    /**
     * Returning null is how this page says it has no presenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
