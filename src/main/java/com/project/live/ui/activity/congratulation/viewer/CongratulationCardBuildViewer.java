/*
 * Receives the outcomes of CongratulationCardBuildPresenter: the card list or its failure, and a
 * deletion result given by list position or failure.
 */
package com.project.live.ui.activity.congratulation.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.congratulation.bean.CardBuildBean;

import app.mvp.Viewer;

import java.util.List;

public interface CongratulationCardBuildViewer extends Viewer {
    String TAG = "CongratulationCardBuildViewer";

    @Override
    FragmentActivity getActivity();

    /**
     * Failure callbacks take code before the message, the reverse of the onFailed(s, code) order
     * the presenters receive.
     */
    void cardBuildListFailed(long code, String s);

    void cardBuildListSuccess(List<CardBuildBean> result);

    void deleteFailed(long code, String s);

    void deleteSuccess(int position);
}
