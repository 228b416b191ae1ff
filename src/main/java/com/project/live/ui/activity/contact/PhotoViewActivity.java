package com.project.live.ui.activity.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.project.live.base.activity.BaseActivity;
import com.quavalia.meeting.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;

/**
 * Full-screen view of a chat picture: the file of an image message ("image_data") or the link of a
 * private picture ("private_image"). A tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    /**
     * The image message opened, set by the chat before it starts this screen.
     */
    public static MessageInfo currentMessage;

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_view_layout);
        ImageView ivPhoto = findViewById(R.id.iv_photo);
        ivPhoto.setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("private_image");
        if (TextUtils.isEmpty(path)) {
            path = getIntent().getStringExtra("image_data");
        }
        if (TextUtils.isEmpty(path) && currentMessage != null) {
            path = currentMessage.getDataPath();
        }
        ImageLoader.getInstance().loadUrl(ivPhoto, path);
    }

    @Override
    public void loadData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        currentMessage = null;
        super.onDestroy();
    }
}
