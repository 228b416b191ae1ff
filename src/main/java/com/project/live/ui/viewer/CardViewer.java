/*
 * Declares success and failure pairs for loading cards, loading card templates and buying a card.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.CardBean;
import com.project.live.ui.bean.CardTemplateBean;

import app.mvp.Viewer;

import java.util.List;

public interface CardViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getCardSuccess(List<CardBean> cardBeans);

    void getCardFailed(long errorCode, String msg);

    void cardTemplateSuccess(List<CardTemplateBean> cardTemplateBeans);

    void cardTemplateFailed(long errorCode, String msg);

    /**
     * Purchase success returns only an order number string, not a bean.
     */
    void buyCardSuccess(String orderNo);

    void buyCardFailed(long errorCode, String msg);
}
