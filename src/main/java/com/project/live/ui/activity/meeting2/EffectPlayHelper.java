package com.project.live.ui.activity.meeting2;

import android.content.Context;

import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.dialog.MeetingDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound-effect sheet of the fast meeting. The effect list is loaded on first use: until it is
 * there, showEffectDialog asks for it (isList true) and the sheet opens once setEffectsList
 * brings it; a picked effect comes back by its link (isList false).
 */
public class EffectPlayHelper {

    private Context context;
    private final List<EffectsBean> effectsList = new ArrayList<>();
    private final MeetingDialogUtils dialogUtils = new MeetingDialogUtils();
    private EffectCallback pendingCallback;

    public EffectPlayHelper(Context context) {
        this.context = context;
    }

    public void setEffectsList(List<EffectsBean> list) {
        effectsList.clear();
        if (list != null) {
            effectsList.addAll(list);
        }
        if (pendingCallback != null && !effectsList.isEmpty()) {
            EffectCallback callback = pendingCallback;
            pendingCallback = null;
            showEffectDialog(callback);
        }
    }

    public void showEffectDialog(EffectCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        if (effectsList.isEmpty()) {
            pendingCallback = callback;
            callback.onEffect(true, null);
            return;
        }
        dialogUtils.showEffectsDialog(context, effectsList, link -> callback.onEffect(false, link));
    }

    public void release() {
        pendingCallback = null;
        context = null;
    }

    public interface EffectCallback {
        /**
         * @param isList true when the effect list must be loaded first; then effectName is null
         */
        void onEffect(boolean isList, String effectName);
    }
}
