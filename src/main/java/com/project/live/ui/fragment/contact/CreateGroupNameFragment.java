/*
 * First step of creating a group, where the user types a group name. The fragment has no presenter
 * and loads no data; it only reports to listeners through EventBus. Back posts a GroupEvent with
 * action -1, and the "继续" (continue) button posts ACTION_NAME with the text typed so far.
 */
package com.project.live.ui.fragment.contact;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;
import com.project.live.event.GroupEvent;
import settings.UserPrefs;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import org.greenrobot.eventbus.EventBus;

public class CreateGroupNameFragment extends BaseLoadingFragment {

    private final String TAG = CreateGroupNameFragment.class.getSimpleName();
    public final static String STACK_TAG = "create_group_name";
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.et_name)
    public EditText etName;


    public static CreateGroupNameFragment getInstance() {
        return new CreateGroupNameFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_create_group_name_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(v -> {
            // Posts a GroupEvent built with -1; whoever listens for GroupEvent decides what that
            // action does.
            EventBus.getDefault().post(new GroupEvent(-1));
        });
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setText("继续");
        ctTitle.getTvRight().setOnClickListener(v -> {
            // The name is sent exactly as typed, and an empty field is not checked here.
            String groupName = etName.getText().toString();
            EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_NAME, groupName));
        });

        String nickName = UserPrefs.getInstance().getNickName();
        // Cuts the nickname to at most 7 characters, so a 10-character nickname keeps its first 7.
        if (nickName.length() > 7) {
            nickName = nickName.substring(0, 7);
        }
    }
}
