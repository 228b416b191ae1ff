/*
 * Shows one card template filled with the user's details. It is used as a page inside
 * EditCardFragment's template pager. loadData picks a card layout from the type argument, inflates
 * it, binds its text and image views, and puts it into flTemplate. refreshView then writes the
 * bean's fields into those views. refreshCard swaps in a new bean and redraws, and getView returns
 * the inflated card so the parent can capture it as a bitmap.
 */
package com.project.live.ui.fragment.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.project.live.ui.bean.CardTemplateLocalBean;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;

/**
 * 名片模板展示界面
 * */
public class CardTemplateFragment extends BaseLoadingFragment {

    @BindView(R.id.fl_template)
    public FrameLayout flTemplate;

    private final String TAG = CardTemplateFragment.class.getSimpleName();

    /**
     * These views live inside the inflated card, not in the fragment layout, so ButterKnife does
     * not bind them; initView looks them up.
     */
    private TextView tvName,tvCompany,tvJob,tvPhone,tvEmail;//名片文字信息
    private ImageView ivBg;//名片背景
    private static final String KEY_TEMPLATE_TYPE = "type";
    private static final String KEY_TEMPLATE_VALUE = "template";
    private String type;
    private CardTemplateLocalBean cardTemplate;
    /**
     * Holds the inflated card. It is null until loadData runs, and getView returns it.
     */
    private View cardTemplateView;//显示的名片视图

    /**
     * Stores the type string and the parcelable template bean. loadData needs a non-null type for
     * its switch.
     */
    public static CardTemplateFragment getInstance(String type,CardTemplateLocalBean cardTemplateLocalBean) {
        CardTemplateFragment cardTemplateFragment  = new CardTemplateFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEMPLATE_TYPE, type);
        args.putParcelable(KEY_TEMPLATE_VALUE, cardTemplateLocalBean);
        cardTemplateFragment.setArguments(args);
        return cardTemplateFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_card_template_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {}

    /**
     * Needs cardTemplateView to be inflated already. Adding it to flTemplate is what makes the
     * card visible. All later refreshes use the views found here.
     */
    private void initView() {
        tvName = cardTemplateView.findViewById(R.id.tv_name);
        tvCompany = cardTemplateView.findViewById(R.id.tv_company);
        tvJob = cardTemplateView.findViewById(R.id.tv_job);
        tvPhone = cardTemplateView.findViewById(R.id.tv_phone);
        tvEmail = cardTemplateView.findViewById(R.id.tv_email);
        ivBg = cardTemplateView.findViewById(R.id.iv_bg);
        flTemplate.addView(cardTemplateView);
    }

    /**
     * Returns the inflated card rather than the fragment's root view. EditCardFragment calls this
     * to capture the card as a bitmap, so the capture excludes the flTemplate container.
     */
    @Override
    public View getView() {
        return cardTemplateView;
    }

    /**
     * Reads both arguments, inflates the chosen layout without a parent, attaches it through
     * initView and fills it with refreshView. The order matters because refreshView writes into
     * the views that initView finds.
     */
    @Override
    public void loadData() {
        if (getArguments()==null) {
            return;
        }
        type = getArguments().getString(KEY_TEMPLATE_TYPE);
        cardTemplate = getArguments().getParcelable(KEY_TEMPLATE_VALUE);
        //根据模板类型选择名片布局
        int layout = R.layout.item_card_template_default_layout;
        // Type "1" selects layout_1. Any unlisted value keeps the default layout, so
        // EditCardFragment's pages "2", "3" and so on all use the default.
        switch (type) {
            case "1":
                layout = R.layout.item_card_template_layout_1;
                break;

            case "0":
                layout = 0;
                break;
            default:
                //不做处理
                break;
        }
        cardTemplateView = LayoutInflater.from(getContext()).inflate(layout,null);
        initView();
        refreshView();
    }

    /**
     * Ignores null. It relies on loadData having bound the views, because refreshView writes to
     * them.
     */
    public void refreshCard(CardTemplateLocalBean cardTemplate) {
        if (cardTemplate == null) {
            return;
        }
        this.cardTemplate = cardTemplate;
        refreshView();
    }

    /**
     * Each text is written only when it is non-empty. A blank value therefore leaves the earlier
     * text on the card instead of clearing it. The background image is reloaded on every call with
     * 12dp corners.
     */
    public void refreshView() {
        if (!TextUtils.isEmpty(cardTemplate.getName())) {
            tvName.setText(cardTemplate.getName());
        }
        if (!TextUtils.isEmpty(cardTemplate.getCompany())) {
            tvCompany.setText(cardTemplate.getCompany());
        }
        if (!TextUtils.isEmpty(cardTemplate.getJob())) {
            tvJob.setText(cardTemplate.getJob());
        }
        if (!TextUtils.isEmpty(cardTemplate.getPhone())) {
            // The label letter plus five spaces comes before the value. For example, phone "123"
            // becomes "M     123", and the span covers index 0 to 1, so only the "M" is bold.
            String text = "M     "+cardTemplate.getPhone();
            SpannableString spannableString = new SpannableString(text);
            // 设置标签字体粗体
            StyleSpan phoneSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(phoneSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPhone.setText(spannableString);
        }
        if (!TextUtils.isEmpty(cardTemplate.getEmail())) {
            String text = "E     "+cardTemplate.getEmail();
            SpannableString spannableString = new SpannableString(text);
            // 设置标签字体粗体
            StyleSpan phoneSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(phoneSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvEmail.setText(spannableString);
        }
        ImageLoader.getInstance().loadRoundImage(ivBg, cardTemplate.getUrl(), DensityUtils.dp2px(12));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
