/*
 * Declares success and failure pairs for loading transaction months and for loading a
 * DealRecordBean.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.DealRecordBean;

import app.mvp.Viewer;

import java.util.List;

public interface DealRecordViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    /**
     * Months arrive as plain strings rather than beans.
     */
    void getDealRecordMonthSuccess(List<String> months);

    void getDealRecordMonthFailed(long errorCode, String msg);

    void getDealRecordSuccess(DealRecordBean dealRecordBean);

    void getDealRecordFailed(long errorCode, String msg);
}
