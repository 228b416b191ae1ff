/*
 * Ties an AccountRemainderViewer to the base presenter and adds no requests; the constructor only
 * passes the viewer up.
 */
package com.project.live.ui.presenter;

import com.project.live.ui.viewer.AccountRemainderViewer;

import app.mvp.BasePresenter;

public class AccountRemainderPresenter extends BasePresenter<AccountRemainderViewer> {
    private final String TAG = AccountRemainderPresenter.class.getSimpleName();
    public AccountRemainderPresenter(AccountRemainderViewer viewer) {
        super(viewer);
    }
}
