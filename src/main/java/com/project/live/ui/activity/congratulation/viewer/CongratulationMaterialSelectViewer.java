/*
 * Receives the outcomes of CongratulationMaterialSelectPresenter, one success and one failure
 * callback for each request type: music, pictures, tags and texts.
 */
package com.project.live.ui.activity.congratulation.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.congratulation.bean.MusicBean;
import com.project.live.ui.activity.congratulation.bean.PictureBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;
import com.project.live.ui.activity.congratulation.bean.TextBean;

import app.mvp.Viewer;

import java.util.List;

public interface CongratulationMaterialSelectViewer extends Viewer {
    String TAG = "CongratulationMaterialSelectViewer";

    @Override
    FragmentActivity getActivity();

    void musicsFailed(long code, String s);

    void musicsSuccess(List<MusicBean> musics);

    void picturesFailed(long code, String s);

    void picturesSuccess(List<PictureBean> pictures);

    /**
     * tagsFailed names its message parameter message where the other failure callbacks call it s;
     * all of them take code first.
     */
    void tagsFailed(long code, String message);

    void tagsSuccess(List<TagBean> tags);

    void textsFailed(long code, String s);

    void textsSuccess(List<TextBean> texts);
}
