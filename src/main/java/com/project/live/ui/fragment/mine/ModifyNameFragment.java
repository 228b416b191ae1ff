/*
 * Shows one text field for a new display name under a title bar. It reports to its host only
 * through sticky SettingEvent posts: back posts action -1, and the right-hand finish button posts
 * the entered name once the field is non-empty. It has no presenter and loads no data, so all of
 * its wiring happens in setView after the fields are bound.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.project.live.event.SettingEvent;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;

public class ModifyNameFragment extends BaseLoadingFragment {

    private final String TAG = ModifyNameFragment.class.getSimpleName();
    public final static String STACK_TAG = "modify_name";

    public static ModifyNameFragment getInstance() {
        return new ModifyNameFragment();
    }

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.et_name)
    public EditText etName;

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(view -> {
            eventPostSticky(new SettingEvent(-1));
        });
        ctTitle.getTvRight().setText(ResourceUtils.getString(R.string.finish));
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setOnClickListener(view -> {
            // Only zero-length text is rejected, because TextUtils.isEmpty does not trim, so a
            // name made of spaces is posted as is. On rejection a centered toast appears and no
            // event is posted.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                ToastUtils.showCenteredToast(getContext(), "请输入您的昵称");
                return;
            }
            // event 9 carries the new name
            eventPostSticky(new SettingEvent(SettingEvent.ACTION_MODIFY_NAME, etName.getText().toString()));
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_modify_name_layout;
    }

    @Override
    public void loadData() {

    }
}
