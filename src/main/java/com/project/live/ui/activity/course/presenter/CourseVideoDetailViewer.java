/*
 * Declares the callbacks that CourseVideoDetailPresenter uses to report results: each request has
 * a success method and a failure method that takes millis and then the message. The success
 * methods for the comment list and for likes receive the page or the position that the caller
 * first passed to the presenter.
 */
package com.project.live.ui.activity.course.presenter;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.course.bean.CourseVideoCommentBean;
import com.project.live.ui.activity.course.bean.CourseVideoDetailBean;

import app.mvp.Viewer;

import java.util.List;

public interface CourseVideoDetailViewer extends Viewer {
    String TAG = "CourseVideoDetailViewer";
    void detailSuccess(CourseVideoDetailBean response);
    void detailFailed(long millis, String message);
    void commentListSuccess(List<CourseVideoCommentBean> response, int page);
    void commentListFailed(long millis, String message);
    void commentLikeSuccess(int position);
    void commentLikeFailed(long millis, String message);
    void commentLikeCancelSuccess(int position);
    void commentLikeCancelFailed(long millis, String message);
    void commentSuccess();
    void commentFailed(long millis, String message);
    /**
     * Redeclared with a FragmentActivity return type, so code holding this interface gets a
     * FragmentActivity without a cast.
     */
    @Override
    FragmentActivity getActivity();

    void addCollectionSuccess();

    void addCollectionFailed(long millis, String message);

    void cancelCollectionSuccess();

    void cancelCollectionFailed(long millis, String message);

    void buyVideoSuccess(String response);

    void buyVideoFailed(long millis, String message);
}
