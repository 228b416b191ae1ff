/*
 * Receives the outcomes of CongratulationCardDetailPresenter, one success and one failure callback
 * for each of its three requests.
 */
package com.project.live.ui.activity.congratulation.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.congratulation.bean.CardDetailBean;

import app.mvp.Viewer;

public interface CongratulationCardDetailViewer extends Viewer {
    String TAG = "CongratulationCardDetailViewer";

    @Override
    FragmentActivity getActivity();

    void buildDetailFailed(long code, String s);

    /**
     * buildDetailSuccess and detailSuccess take the same CardDetailBean type even though the
     * presenter fetches them by different keys.
     */
    void buildDetailSuccess(CardDetailBean cardDetailBean);

    void createFailed(long code, String s);

    void createSuccess(String s);

    void detailFailed(long code, String s);

    void detailSuccess(CardDetailBean cardDetailBean);
}
