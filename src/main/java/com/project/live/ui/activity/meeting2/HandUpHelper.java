/*
 * Keeps one raised-hands dialog per helper, created on first show and reused afterwards. While it
 * is showing, insert and delete keep its list in step with members raising and lowering hands;
 * agree, reject and reject-all first update the list, then tell the HandApplyListCallback. release
 * dismisses the dialog and drops the context, after which showHandUpListDialog does nothing.
 */
package com.project.live.ui.activity.meeting2;

import android.content.Context;

import com.google.gson.JsonObject;
import com.project.live.ui.bean.FastMeetingMemberBean2;
import com.project.live.ui.bean.HandUpBean;
import com.project.live.ui.dialog.FastHandUpDialog;

import app.json.GsonProvider;

import java.util.List;

/**
 * Owns the raised-hands dialog. Hands raised or lowered while it is open are added to or taken
 * from its list; the host's answers go to the HandApplyListCallback.
 */
public class HandUpHelper {

    private Context context;
    private FastHandUpDialog handUpDialog;

    public HandUpHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows the list of raised hands; isHost is not used by the list itself.
     */
    public void showHandUpListDialog(List<HandUpBean> list, boolean isHost, HandApplyListCallback callback) {
        if (context == null) {
            return;
        }
        // Reused across calls; the click listener below is replaced each time, so the latest
        // callback receives the host's answers.
        if (handUpDialog == null) {
            handUpDialog = new FastHandUpDialog(context);
        }
        handUpDialog.setOnClickListener(new FastHandUpDialog.OnClickListener() {
            @Override
            public void onReject(HandUpBean handUp, int position) {
                // The row is removed before the callback runs, so it leaves the list whatever the
                // callback then does.
                handUpDialog.remove(handUp);
                if (callback != null) {
                    callback.onReject(handUp, position);
                }
            }

            @Override
            public void onAgree(HandUpBean handUp, int position) {
                handUpDialog.remove(handUp);
                if (callback != null) {
                    callback.onAgree(handUp, position);
                }
            }

            @Override
            public void onRejectAll() {
                handUpDialog.clear();
                if (callback != null) {
                    callback.onRejectAll();
                }
            }
        });
        handUpDialog.show(list, isHost);
    }

    /**
     * A member raised a hand.
     */
    public void insert(FastMeetingMemberBean2 member) {
        // Hands are only added while the dialog is on screen; otherwise the list is whatever the
        // next showHandUpListDialog passes in.
        if (handUpDialog == null || !handUpDialog.isShowing() || member == null) {
            return;
        }
        // Removes by user id first, so a member raising a hand again does not get a second row.
        handUpDialog.remove(member.getUserId());
        // The bean is made by Gson from a JsonObject, so the keys userNo, userName and avatar must
        // match HandUpBean's field names.
        JsonObject json = new JsonObject();
        json.addProperty("userNo", member.getUserId());
        json.addProperty("userName", member.getUserName());
        json.addProperty("avatar", member.getUserAvatar());
        handUpDialog.insert(GsonProvider.getGson().fromJson(json, HandUpBean.class));
    }

    /**
     * The member lowered the hand.
     */
    public void delete(String userId) {
        // Unlike insert, this runs whether or not the dialog is showing.
        if (handUpDialog != null) {
            handUpDialog.remove(userId);
        }
    }

    public void clear() {
        if (handUpDialog != null) {
            handUpDialog.clear();
        }
    }

    public void release() {
        if (handUpDialog != null && handUpDialog.isShowing()) {
            handUpDialog.dismiss();
        }
        // With context null, later showHandUpListDialog calls return at once.
        handUpDialog = null;
        context = null;
    }

    public interface HandApplyListCallback {
        void onAgree(HandUpBean bean, int position);

        void onReject(HandUpBean bean, int position);

        void onRejectAll();
    }
}
