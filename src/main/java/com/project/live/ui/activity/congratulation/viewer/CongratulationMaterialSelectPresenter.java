/*
 * Supplies the material pickers with tags and with paged lists of music, pictures and blessing
 * texts, each page filtered by a tag key, and sends every result to a
 * CongratulationMaterialSelectViewer. The three paged methods build the same query map of labelNo,
 * a fixed limit of 10 and the page number, and differ only in the API call and the bean type of
 * the reply. getTags repeats CongratulationCardPresenter.getTags against the same
 * congratulationTag call. Every request is given the inherited compositeDisposable, and each
 * callback returns without effect when getViewer() is null.
 */
package com.project.live.ui.activity.congratulation.viewer;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.congratulation.bean.MusicBean;
import com.project.live.ui.activity.congratulation.bean.PictureBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;
import com.project.live.ui.activity.congratulation.bean.TextBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CongratulationMaterialSelectPresenter extends BasePresenter<CongratulationMaterialSelectViewer> {
    private static final String TAG = "CongratulationMaterialSelectPresenter";

    public CongratulationMaterialSelectPresenter(CongratulationMaterialSelectViewer congratulationMaterialSelectViewer) {
        super(congratulationMaterialSelectViewer);
    }

    /**
     * Requests one page of music: getMusic(1, k) sends labelNo=k, limit=10 and page=1.
     */
    public void getMusic(int page, String labelNo) {
        Map<String, String> map = new HashMap<>();
        map.put("labelNo", labelNo);
        map.put("limit", "10");
        map.put("page", String.valueOf(page));
        // page and limit travel as strings because the map is Map<String, String>; String.valueOf
        // turns page 3 into "3".
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().materialMusic(map), compositeDisposable, new HttpOperation.HttpCallback<List<MusicBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().musicsFailed(code, s);
            }

            @Override
            public void onSuccess(List<MusicBean> beans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().musicsSuccess(beans);
            }
        });
    }

    /**
     * Same map as getMusic, sent to materialPicture; the replies arrive as PictureBean entries
     * through picturesSuccess.
     */
    public void getPicture(int page, String labelNo) {
        Map<String, String> map = new HashMap<>();
        map.put("labelNo", labelNo);
        map.put("limit", "10");
        map.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().materialPicture(map), compositeDisposable, new HttpOperation.HttpCallback<List<PictureBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().picturesFailed(code, s);
            }

            @Override
            public void onSuccess(List<PictureBean> beans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().picturesSuccess(beans);
            }
        });
    }

    /**
     * Sends no filter and no page, unlike the three paged calls.
     */
    public void getTags() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().congratulationTag(), compositeDisposable, new HttpOperation.HttpCallback<List<TagBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().tagsFailed(code, s);
            }

            @Override
            public void onSuccess(List<TagBean> beans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().tagsSuccess(beans);
            }
        });
    }

    /**
     * Same map again, sent to materialText; failures go to textsFailed with the code first and the
     * message second.
     */
    public void getTexts(int page, String labelNo) {
        Map<String, String> map = new HashMap<>();
        map.put("labelNo", labelNo);
        map.put("limit", "10");
        map.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().materialText(map), compositeDisposable, new HttpOperation.HttpCallback<List<TextBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().textsFailed(code, s);
            }

            @Override
            public void onSuccess(List<TextBean> textBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().textsSuccess(textBeans);
            }
        });
    }
}
