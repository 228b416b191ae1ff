/*
 * Shows one business-card image and offers a save action for it. The image URL travels in the
 * fragment arguments from getInstance to loadData, which keeps it in image and loads it with
 * rounded corners. setView styles the title bar for a dark background. Its two buttons report back
 * through eventPostSticky with CardEvent objects; the save event carries the stored URL.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.project.live.event.CardEvent;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.statusbar.StatusBarDarkHelper;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;
import app.common2.BitmapUtils;

/**
 * 我的名片界面
 * */
public class CardDetailFragment extends BaseLoadingFragment {

    @BindView(R.id.ct_title)
     public CommonTitleView ctTitle;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    private final String TAG = CardDetailFragment.class.getSimpleName();

    /**
     * Argument key shared by getInstance and loadData for the card image URL.
     */
    public static final String KEY_CARD = "card";
    public static final String STACK_TAG = "card_detail";
    private String image;

    /**
     * Builds the fragment with the URL stored under KEY_CARD, so loadData can read it after the
     * fragment is recreated.
     */
    public static CardDetailFragment getInstance(String url) {
        CardDetailFragment cardDetailFragment = new CardDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CARD, url);
        cardDetailFragment.setArguments(args);
        return cardDetailFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_card_layout;
    }

    /**
     * Gives the title bar white back and title text, an accent-coloured save label and a dark
     * background. Back posts a CardEvent with action -1. Save posts ACTION_SAVE with the image
     * field, which stays null until loadData has run.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        StatusBarDarkHelper.clearLightStatusBarAuto(getActivity());
        ctTitle.getTvBack().setTextColor(ResourceUtils.getColor(R.color.white));
        ctTitle.getTvTitle().setTextColor(ResourceUtils.getColor(R.color.white));
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
        ctTitle.getTvRight().setText(ResourceUtils.getString(R.string.save));
        ctTitle.getClLayout().setBackgroundColor(ResourceUtils.getColor(R.color.color_171A1D));
        ctTitle.getTvBack().setOnClickListener(v->eventPostSticky(new CardEvent(-1)));
        ctTitle.getTvRight().setOnClickListener(v->eventPostSticky(new CardEvent(CardEvent.ACTION_SAVE,image)));
        ctTitle.getTvBack().setCompoundDrawables(BitmapUtils.getDrawable(getContext(), R.mipmap.icon_back_white),null,null,null);
    }

    /**
     * Returns without loading anything when there are no arguments, leaving image null. Otherwise
     * it keeps the URL for the save button and loads it into ivAvatar with 10dp rounded corners.
     */
    @Override
    public void loadData() {
        if (getArguments()==null) {
            return;
        }
        image = getArguments().getString(KEY_CARD);
            ImageLoader.getInstance().loadRoundImage(ivAvatar, image, DensityUtils.dp2px(10));
    }

    /**
     * The screen has no presenter, so this returns null.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
