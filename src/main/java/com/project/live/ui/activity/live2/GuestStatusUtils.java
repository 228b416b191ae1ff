/*
 * Fills a caller-supplied container with one guest-status card, or empties and hides it. Each show
 * method runs the same steps: make the container visible, remove what it held, inflate a fresh
 * card, wire its button to the caller's listener if there is one, set the hint text and add the
 * card. Only one card is ever present at a time. The class keeps no state besides a log tag, so
 * one instance can serve any container.
 */
package com.project.live.ui.activity.live2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.meeting.R;

public class GuestStatusUtils {
    private final String TAG = GuestStatusUtils.class.getSimpleName();

    /**
     * Only this method tolerates a null container; the show methods dereference rootView right
     * away.
     */
    public void hideGuestStatus(ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        rootView.removeAllViews();
        rootView.setVisibility(View.GONE);
    }

    public void showGuestTimeOut(Context context, ViewGroup rootView, View.OnClickListener listener) {
        rootView.setVisibility(View.VISIBLE);
        rootView.removeAllViews();
        // Inflating with a null parent drops the root layout params from the XML. The card takes
        // the container's default params when added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_new_guest_none_layout, null);
        TextView tvConnectGuest = view.findViewById(R.id.tv_connect_guest);
        // The listener is checked when the button is clicked, not when it is wired up. A null
        // listener leaves the button visible but inert, and the callback receives tvConnectGuest
        // as its view.
        tvConnectGuest.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(tvConnectGuest);
            }
        });
        TextView tvHint = view.findViewById(R.id.tv_hint);
        // The hint asks the host to invite again because the guest did not answer in time.
        tvHint.setText("嘉宾超时未回应 请重新发起邀请");
        rootView.addView(view);
    }

    public void showGuestWait(Context context, ViewGroup rootView, String name, View.OnClickListener listener) {
        rootView.setVisibility(View.VISIBLE);
        rootView.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_new_guest_wait_layout, null);
        // The hand-up icon is this card's only clickable element.
        ImageView ivHandUp = view.findViewById(R.id.iv_handup);
        ivHandUp.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(ivHandUp);
            }
        });
        rootView.addView(view);
    }

    public void showNoGuestConnect(Context context, ViewGroup rootView, int userRole, View.OnClickListener listener) {
        rootView.setVisibility(View.VISIBLE);
        rootView.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_new_guest_none_layout, null);
        TextView tvConnectGuest = view.findViewById(R.id.tv_connect_guest);
        // only roles 1 and 3 may invite a guest
        if (userRole == 1 || userRole == 3) {
            tvConnectGuest.setVisibility(View.VISIBLE);
            tvConnectGuest.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(tvConnectGuest);
                }
            });
        } else {
            // Roles other than 1 and 3, such as 2, get the connect button hidden with no click
            // handler attached.
            tvConnectGuest.setVisibility(View.GONE);
        }
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("当前没有嘉宾连线");
        rootView.addView(view);
    }

    /**
     * Takes no listener, and the connect button is always hidden. The hint says the guest has
     * turned off the camera and audio continues.
     */
    public void showNoVideoGuestConnect(Context context, ViewGroup rootView) {
        rootView.setVisibility(View.VISIBLE);
        rootView.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_new_guest_none_layout, null);
        view.findViewById(R.id.tv_connect_guest).setVisibility(View.GONE);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("嘉宾关闭了摄像头 音频连线中…");
        rootView.addView(view);
    }
}
