/*
 * Declares the results a new-friend screen handles: incoming friend entries, possible friends,
 * search, adding a friend and answering a request. Each success carries its payload and each
 * failure a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.NewFriendSearchBean;

import app.mvp.Viewer;

import java.util.List;

public interface NewFriendViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getNewFriendSuccess(List<NewFriendBean> result);

    void getNewFriendFailed(long code, String msg);

    void getMaybeFriendSuccess(List<NewFriendBean> result);

    void getMaybeFriendFailed(long code, String msg);

    void searchSuccess(List<NewFriendSearchBean> result);

    void searchFailed(long code, String msg);

    /**
     * Add success returns the friend id, the list position and an int handType.
     */
    void addFriendSuccess(String friendId, int position, int handType);

    void addFriendFailed(long code, String msg);

    /**
     * The answer success carries the NewFriendBean itself along with its id and an int type.
     */
    void applyCallbackSuccess(String friendId, int type, NewFriendBean friend);

    void applyCallbackFailed(long code, String msg);
}
