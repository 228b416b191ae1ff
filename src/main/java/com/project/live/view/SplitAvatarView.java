/*
 * Shows either one full-size avatar or up to four smaller avatar slots from an inflated layout,
 * loading each image from a string through ImageLoader. setImage switches to the single avatar and
 * hides all slots. setImages hides the main avatar, sets slot visibility from the list size and
 * fills the slots in order. setImagesObject converts arbitrary objects to strings first.
 */
package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavalia.meeting.R;

import app.core.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *  拼接头像视图，显示单个头像或最多四个拼接头像
 */

public class SplitAvatarView extends FrameLayout {

    public final String TAG = SplitAvatarView.class.getSimpleName();

    public ImageView mainImage;

    public ImageView firstImage;

    public ImageView secondImage;

    public ImageView thirdImage;

    public ImageView fourthImage;

    public SplitAvatarView(Context context) {
        this(context, null);
    }

    public SplitAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    public final void inflateViews(Context context) {

        // The layout is inflated with a null root, so its root's own layout_ attributes are
        // ignored and addView gives it FrameLayout's default MATCH_PARENT params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_avatar_split_layout, null);

        firstImage = view.findViewById(R.id.iv_1);
        secondImage = view.findViewById(R.id.iv_2);
        thirdImage = view.findViewById(R.id.iv_3);
        fourthImage = view.findViewById(R.id.iv_4);

        mainImage = view.findViewById(R.id.iv_avatar);

        addView(view);
    }

    public void setImage(String resource) {

        mainImage.setVisibility(View.VISIBLE);

        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
        fourthImage.setVisibility(View.GONE);

        ImageLoader.getInstance().loadImage(mainImage, resource);
    }

    public void setImages(List<String> images) {

        // INVISIBLE rather than GONE keeps the main avatar's layout space while the slots are
        // shown.
        mainImage.setVisibility(View.INVISIBLE);

        // Sizes outside 1 to 4 match no case, so slot visibility stays as the previous call left
        // it. For example, five strings keep the old visibilities, while the loop below still
        // loads the first four.
        switch (images.size()) {
            case 1:
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
                fourthImage.setVisibility(View.GONE);
                break;
            case 2:
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                thirdImage.setVisibility(View.GONE);
                fourthImage.setVisibility(View.GONE);
                break;
            case 3:
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                thirdImage.setVisibility(View.VISIBLE);
                // With three images the fourth slot is INVISIBLE, not GONE, so it keeps its space
                // but shows nothing.
                fourthImage.setVisibility(View.INVISIBLE);
                break;
            case 4:
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                thirdImage.setVisibility(View.VISIBLE);
                fourthImage.setVisibility(View.VISIBLE);
                break;
        }

        // Only indices 0 to 3 reach a slot, and any further entries are skipped. An empty list
        // loads nothing and leaves only the main avatar hidden.
        for (int i = 0; i < images.size(); i++) {

            if (i == 0) {
                ImageLoader.getInstance().loadImage(firstImage, images.get(i));
            }

            if (i == 1) {
                ImageLoader.getInstance().loadImage(secondImage, images.get(i));
            }

            if (i == 2) {
                ImageLoader.getInstance().loadImage(thirdImage, images.get(i));
            }

            if (i == 3) {
                ImageLoader.getInstance().loadImage(fourthImage, images.get(i));
            }

        }
    }

    public void setImagesObject(List<Object> images) {

        List<String> objects = new ArrayList<>();

        for (int i = 0; i < images.size(); i++) {
            // Each element's toString becomes its image string, so a null element throws
            // NullPointerException here.
            objects.add(images.get(i).toString());
        }

        setImages(objects);
    }

}
