/*
 * Declares success and failure methods for loading blacklist items and for removing an entry from
 * the blacklist.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.CompanyBlackListBean;

import app.mvp.Viewer;

import java.util.List;

public interface BlackListViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getBlackListSuccess(List<CompanyBlackListBean.BlackListItem> companyBlackListBean);

    void getBlackListFailed(long errorCode, String msg);

    /**
     * Removal success reports two int ids: the owner id and the removed user id.
     */
    void removeFromBlackListSuccess(int ownId,int userId);

    void removeFromBlackListFailed(long errorCode, String msg);

}
