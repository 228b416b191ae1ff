/*
 * Receives the outcomes of CongratulationCardPresenter: tag lists and template pages, each with a
 * failure callback that takes the code and message.
 */
package com.project.live.ui.activity.congratulation.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.congratulation.bean.CardTemplateBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;

import app.mvp.Viewer;

import java.util.List;

public interface CongratulationCardViewer extends Viewer {
    String TAG = "CongratulationCardViewer";

    @Override
    FragmentActivity getActivity();

    void cardTemplateFailed(long code, String s);

    /**
     * cardTemplateSuccess receives one page per call; the presenter does not merge pages.
     */
    void cardTemplateSuccess(List<CardTemplateBean> beans);

    void tagsFailed(long code, String message);

    void tagsSuccess(List<TagBean> beans);
}
