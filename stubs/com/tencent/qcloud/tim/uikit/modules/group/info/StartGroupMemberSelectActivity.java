// Stand-in for TUIKit's StartGroupMemberSelectActivity: lists the members of extra "groupInfo" and returns the picked one
// (extras user_id_select and user_namecard_select, result code 3).
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class StartGroupMemberSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        ChatInfo groupInfo = (ChatInfo) getIntent().getSerializableExtra("groupInfo");
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                    if (!m.getUserID().equals(V2TIMManager.getInstance().getLoginUser())) {
                        members.add(m);
                        names.add(m.getNickName() != null && !m.getNickName().isEmpty() ? m.getNickName() : m.getUserID());
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(StartGroupMemberSelectActivity.this, android.R.layout.simple_list_item_1, names));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    Intent data = new Intent();
                    data.putExtra("user_id_select", members.get(position).getUserID());
                    data.putExtra("user_namecard_select", names.get(position));
                    setResult(3, data);
                    finish();
                });
            }

            @Override
            public void onError(int code, String desc) {
                finish();
            }
        });
    }
}
