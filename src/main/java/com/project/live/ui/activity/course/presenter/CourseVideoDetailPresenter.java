/*
 * Sends the network requests of the course video detail screen and passes each outcome to a
 * CourseVideoDetailViewer. Every public method builds one API call from the HttpOperation
 * singleton and hands it to request together with the inherited compositeDisposable. It also
 * supplies an anonymous callback that sends success or failure to a matching pair of viewer
 * methods. Values the viewer needs in order to place a reply, such as the requested page or the
 * list position of a comment, are captured by the callback and returned with the result. The
 * methods keep no shared state, so they may be called in any order.
 */
package com.project.live.ui.activity.course.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.course.bean.CourseVideoCommentBean;
import com.project.live.ui.activity.course.bean.CourseVideoDetailBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own apart from the TAG constant; the context of each request lives only
 * inside its callback.
 */
public class CourseVideoDetailPresenter extends BasePresenter<CourseVideoDetailViewer>{
    private static final String TAG = "CourseVideoDetailPresenter";
    public CourseVideoDetailPresenter(CourseVideoDetailViewer viewer) {
        super(viewer);
    }

    /**
     * Fetches the detail of one video by contentNo and passes the parsed CourseVideoDetailBean
     * straight to detailSuccess.
     */
    public void getDetail(String contentNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseVideoDetail(contentNo), compositeDisposable, new HttpOperation.HttpCallback<CourseVideoDetailBean>() {
            @Override
            public void onFailed(String message, long millis) {
                // The null check drops a reply that arrives while getViewer returns null, so a
                // late response never calls into a missing view; every callback in this class
                // repeats this check.
                if(getViewer() == null) return;
                // HttpCallback gives the message first and millis second, while the viewer takes
                // millis first; every failure path in this class swaps the two in the same way.
                getViewer().detailFailed(millis, message);
            }

            @Override
            public void onSuccess(CourseVideoDetailBean response) {
                if(getViewer() == null) return;
                getViewer().detailSuccess(response);
            }
        });
    }

    /**
     * Requests one page of comments for contentNo; all parameters travel as strings, so page 2 is
     * sent as "2", and the page size is fixed at 10.
     */
    public void getCommentList(String contentNo, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("contentNo", contentNo);
        params.put("page", String.valueOf(page));
        params.put("limit", "10");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().videoCourseCommentList(params), compositeDisposable, new HttpOperation.HttpCallback<List<CourseVideoCommentBean>>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().commentListFailed(millis, message);
            }

            @Override
            public void onSuccess(List<CourseVideoCommentBean> response) {
                if(getViewer() == null) return;
                // The page captured from the call is passed back with the list, so the viewer
                // learns which page a reply belongs to even when several requests overlap.
                getViewer().commentListSuccess(response, page);
            }
        });
    }

    /**
     * Only commentNo is sent to the server; position is carried through the callback so the viewer
     * knows which list row the result concerns.
     */
    public void commentLike(int position, String commentNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().videoCourseCommentLike(commentNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().commentLikeFailed(millis, message);
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
                getViewer().commentLikeSuccess(position);
            }
        });
    }

    /**
     * Works like commentLike but calls the cancel endpoint, and passes the position back in the
     * same way.
     */
    public void commentLikeCancel(int position, String commentNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().videoCourseCommentLikeCancel(commentNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().commentLikeCancelFailed(millis, message);
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
                getViewer().commentLikeCancelSuccess(position);
            }
        });
    }

    /**
     * Posts a new comment; the response text is ignored and commentSuccess takes no arguments, so
     * no data about the new comment reaches the viewer.
     */
    public void comment(String content, String contentNo) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("contentNo", contentNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().videoCourseComment(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().commentFailed(millis, message);
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
                getViewer().commentSuccess();
            }
        });
    }

    /**
     * Sends playback progress with times and realTimes passed through as given, without parsing;
     * both callbacks return without calling the viewer, so neither outcome reaches the screen.
     */
    public void saveRecord(String courseClassifyNo, String contentNo, String times, String realTimes) {
        Map<String, String> params = new HashMap<>();
        params.put("courseClassifyNo", courseClassifyNo);
        params.put("contentNo", contentNo);
        params.put("times", times);
        params.put("realTimes", realTimes);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().savePlayRecord(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
            }
        });
    }

    /**
     * Calls the collection-add endpoint for contentNo; success sends no data to the viewer, only
     * the call itself.
     */
    public void addCollection(String contentNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseVideoCollectionAdd(contentNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().addCollectionFailed(millis, message);
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
                getViewer().addCollectionSuccess();
            }
        });
    }

    /**
     * Counterpart of addCollection that calls the cancel endpoint, with the same success and
     * failure shape.
     */
    public void cancelCollection(String contentNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseVideoCollectionCancel(contentNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().cancelCollectionFailed(millis, message);
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
                getViewer().cancelCollectionSuccess();
            }
        });
    }

    /**
     * Unlike the other actions, the raw response string is passed unchanged to buyVideoSuccess.
     */
    public void buyVideo(String contentNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().buyVideo(contentNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().buyVideoFailed(millis, message);
            }

            @Override
            public void onSuccess(String response) {
                if(getViewer() == null) return;
                getViewer().buyVideoSuccess(response);
            }
        });
    }
}
