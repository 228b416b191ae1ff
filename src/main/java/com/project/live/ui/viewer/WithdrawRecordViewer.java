/*
 * Declares success/failure pairs for a list of month Strings and for a list of AccountRecordBean
 * withdraw records; failures take a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.AccountRecordBean;

import app.mvp.Viewer;

import java.util.List;

public interface WithdrawRecordViewer extends Viewer {

    void getWithdrawRecordMonthSuccess(List<String> list);
    void getWithdrawRecordMonthFailed(long code, String msg);

    void getWithdrawRecordSuccess(List<AccountRecordBean> list);
    void getWithdrawRecordFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
