/*
 * Shows a masked-format phone number and lets the user either go back or confirm their identity in
 * the reset-password flow. The number comes in through the arguments Bundle set by getInstance,
 * and loadData reads it and formats it as three groups. Both buttons do nothing but post a sticky
 * ResetPasswordEvent, so the flow is driven by whatever handles that event. There is no presenter.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.ResetPasswordEvent;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

/**
 * 说明:身份确认
 */
public class IdentifyConfirmFragment extends BaseLoadingFragment {

    private final String TAG = IdentifyConfirmFragment.class.getSimpleName();

    public static final String STACK_TAG = "identify_confirm";

    private static final String KEY_PHONE = "phone";

    @BindView(R.id.tv_back)
    public TextView tvBack;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_confirm)
    public CornerTextView tvConfirm;

    /**
     * Use this factory and not the constructor, because loadData reads the phone only from the
     * arguments Bundle.
     */
    public static IdentifyConfirmFragment getInstance(String phone) {

        IdentifyConfirmFragment fragment = new IdentifyConfirmFragment();

        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void loadData() {

        // With no arguments or an empty phone, tvPhone keeps its layout text.
        if (getArguments() == null) {
            return;
        }

        String phone = getArguments().getString(KEY_PHONE);

        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // Relies on the phone having at least 11 characters; anything after the 11th is dropped.
        // For example, "12345678901" becomes "123 4567 8901".
        String startPhone = phone.substring(0, 3);

        String midPhone = phone.substring(3, 7);

        String endPhone = phone.substring(7, 11);

        startPhone += " ";
        startPhone += midPhone;
        startPhone += " ";
        startPhone += endPhone;

        tvPhone.setText(startPhone);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_identify_comfirm_layout;
    }

    @Override
    public void setView(Bundle bundle) {
    }

    @OnClick({
            R.id.tv_back,
            R.id.tv_confirm
    })
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_back: {
                // -1 marks going back, as opposed to ACTION_NEXT below. The event's handler
                // decides what each value does.
                eventPostSticky(new ResetPasswordEvent(-1));
                break;
            }

            case R.id.tv_confirm: {
                eventPostSticky(new ResetPasswordEvent(ResetPasswordEvent.ACTION_NEXT));
                break;
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // The screen has no server calls, so it returns no presenter.
        return null;
    }
}
