/*
 * Shows the settings menu and turns taps into SettingEvent objects handed to eventPostSticky, so
 * whoever receives them handles the actual navigation. getInstance packs a phone string and a
 * WeChat-bound flag into the arguments. loadData copies them into the phone and WeChat hint texts
 * and into hasWeChat. onClick checks hasWeChat, and refreshWeChat can later set it to true.
 * Clearing the cache is the one action handled right here, and the view fields and click wiring
 * are filled in by SettingFragment_ViewBinding.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.SettingEvent;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CacheUtils;
import app.ui.base.BaseLoadingFragment;

public class SettingFragment extends BaseLoadingFragment {
    @Override
    public int getContentViewId() {
        return R.layout.fragment_setting_layout;
    }

    private final String TAG = SettingFragment.class.getSimpleName();

    public static final String STACK_TAG = "setting";

    @BindView(R.id.ct_setting)
    public CommonTitleView ctSetting;

    @BindView(R.id.hm_my_info)
    public HorizontalMenuLayout hmMyInfo;
    @BindView(R.id.hm_phone)
    public HorizontalMenuLayout hmPhone;
    @BindView(R.id.hm_password)
    public HorizontalMenuLayout hmPassword;
    @BindView(R.id.hm_wechat)
    public HorizontalMenuLayout hmWechat;
    @BindView(R.id.hm_calendar)
    public HorizontalMenuLayout hmCalendar;
    @BindView(R.id.hm_clear)
    public HorizontalMenuLayout hmClear;
    @BindView(R.id.hm_about)
    public HorizontalMenuLayout hmAbout;
    @BindView(R.id.tv_logout)
    public CornerTextView tvLogout;
    @BindView(R.id.hm_unregist)
    public HorizontalMenuLayout hmUnregist;

    private static final String KEY_PHONE = "phone";
    private static final String KEY_WECHAT = "wechat";

    /**
     * Values go into the fragment's arguments Bundle, which Android keeps across fragment
     * re-creation; a null phone is accepted and later shown as an empty hint.
     */
    public static SettingFragment getInstance(String phone, boolean isBindWechat) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        bundle.putBoolean(KEY_WECHAT, isBindWechat);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Whether the account already has WeChat bound. It stays false until loadData or refreshWeChat
     * sets it, and it decides whether a tap on hm_wechat posts a bind event or only shows a toast.
     */
    private boolean hasWeChat;

    @Override
    public void loadData() {
        // Without arguments the method stops here, so both hints keep their layout text and
        // hasWeChat stays false.
        if (getArguments() == null) {
            return;
        }

        String phoneStr = getArguments().getString(KEY_PHONE);
        if (phoneStr == null) {
            phoneStr = "";
        }
        hmPhone.getTvHint().setText(phoneStr);

        // Bundle.getBoolean yields false when the key is absent, so a missing flag reads as not
        // bound.
        hasWeChat = getArguments().getBoolean(KEY_WECHAT);
        if (hasWeChat) {
            hmWechat.getTvHint().setText(R.string.has_binded);
        } else {
            hmWechat.getTvHint().setText(R.string.unbind);
        }
    }


    @Override
    public void setView(Bundle savedInstanceState) {
        // Back posts action -1 rather than a menu action, the same value SyncCalendarFragment
        // posts when the user leaves it.
        ctSetting.getTvBack().setOnClickListener(v -> {
            eventPostSticky(new SettingEvent(-1));
        });
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hm_my_info:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_MY_INFO));
                break;
            case R.id.hm_password:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_MODIFY_PASSWORD));
                break;
            case R.id.hm_wechat:
                // When WeChat is already bound, only a toast is shown and the method returns, so
                // no second bind event is posted.
                if (hasWeChat) {
                    ToastUtils.showCenteredToast(getContext(), "您已经绑定了微信");
                    return;
                } else {
                    eventPostSticky(new SettingEvent(SettingEvent.ACTION_BIND_WECHAT));
                }
                break;
            case R.id.hm_calendar:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_SYNC_CALENDAR));
                break;
            case R.id.hm_clear:
                // The cache is cleared synchronously, and the success toast follows without
                // checking any result.
                CacheUtils.clearCache(getContext());
                ToastUtils.showCenteredToast(getContext(), getString(R.string.clear_cache_success));
                break;
            case R.id.hm_about:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_ABOUT));
                break;

            case R.id.tv_logout:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_LOGOUT));
                break;

            case R.id.hm_unregist:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_UNREGIST));
                break;

            // hm_feedback has no field in this class, but the binding class wires its click, so
            // taps still reach this case.
            case R.id.hm_feedback:
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_FEEDBACK));
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    /**
     * Marks WeChat as bound and updates its hint text.
     */
    public void refreshWeChat() {
        // After this call, a tap on hm_wechat shows the already-bound toast instead of posting
        // ACTION_BIND_WECHAT.
        hasWeChat = true;
        hmWechat.getTvHint().setText(R.string.has_binded);
    }
}
