/*
 * Lets the user fill in card details, pick a template in a ViewPager2 and either preview or buy
 * the card. initBanner builds one CardTemplateFragment page per template, and the page callback
 * tracks selectPosition. tv_build pushes the typed details into every page. tv_buy captures the
 * selected page as a bitmap and saves it on a TaskExecutor thread through BitmapRunnable, which
 * then posts a comma-joined ACTION_BUY CardEvent. The templates, adapter, user info and position
 * are shared between onClick and the runnable.
 */
package com.project.live.ui.fragment.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.CardEvent;
import com.project.live.ui.activity.mine.SelfCardActivity;
import com.project.live.ui.adapter.viewpager.CardTemplatePageAdapter;
import com.project.live.ui.bean.CardTemplateBean;
import com.project.live.ui.bean.CardTemplateLocalBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.common.core.util.CollectionUtils;
import app.ui.base.BaseLoadingFragment;
import app.common2.BitmapUtils;
import app.common2.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑名片界面
 * */
public class EditCardFragment extends BaseLoadingFragment {

    @BindView(R.id.ct_title)
     public CommonTitleView ctTitle;
    @BindView(R.id.tv_build)
    public CornerTextView tvBuild;//名片生成按钮
    @BindView(R.id.tv_buy)
    public CornerTextView tvBuy;//购买按钮
    @BindView(R.id.vp_template)
    public ViewPager2 vpTemplate;//模板展示
    @BindView(R.id.hm_phone)
    public HorizontalEditMenuLayout hmPhone;//手机号码
    @BindView(R.id.hm_email)
    public HorizontalEditMenuLayout hmEmail;//公司邮箱
    @BindView(R.id.hm_job)
    public HorizontalEditMenuLayout hmJob;//职位名称
    @BindView(R.id.hm_company)
    public HorizontalMenuLayout hmCompany;//公司名称
    @BindView(R.id.hm_name)
    public HorizontalMenuLayout hmName;//我的姓名
    @BindView(R.id.hm_mine)
    public HorizontalMenuLayout hmMine;//我的名片夹
    /**
     * Filled only by initBanner. Both buttons in onClick index into it with selectPosition.
     */
    private List<CardTemplateBean> templateList;//模板列表
    private CardTemplatePageAdapter templatePageAdapter;//模板适配器

    private final String TAG = EditCardFragment.class.getSimpleName();

    private static final String KEY_INFO = "user_info";
    public static final String STACK_TAG = "edit_card";
    private UserInfoBean.UserResult userInfo;//用户信息
    /**
     * Updated by the pager's page callback. Both buttons read the template at this index.
     */
    private int selectPosition = 0;//当前选择的模板位置,默认为0
    /**
     * Set only when tv_buy is clicked, so getSelectTemplate returns null before the first purchase
     * attempt.
     */
    private CardTemplateBean selectTemplate;

    public static EditCardFragment getInstance(UserInfoBean.UserResult userInfo) {
        EditCardFragment resetPasswordFragment = new EditCardFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, userInfo);
        resetPasswordFragment.setArguments(args);
        return resetPasswordFragment;
    }

    public CardTemplateBean getSelectTemplate() {
        return selectTemplate;
    }

    /**
     * Must run before either button is used, with a non-empty list, because both buttons index
     * templateList and the adapter at selectPosition.
     */
    public void initBanner(List<CardTemplateBean> list) {
        templateList = list;
        List<CardTemplateFragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CardTemplateLocalBean cardTemplate = new CardTemplateLocalBean();
            cardTemplate.setUrl(list.get(i).getUrl());
            // Pages get types "1", "2" and so on, so only the first page uses layout_1. For
            // example, three templates give "1", "2" and "3", and the last two use the default
            // layout.
            fragments.add(CardTemplateFragment.getInstance((i + 1) + "", cardTemplate));
        }
        templatePageAdapter = new CardTemplatePageAdapter(this, fragments);
        // Keeps every page alive so tv_build can refresh all of them and tv_buy can capture any
        // one. An empty list leaves the limit unset, as ViewPager2 rejects 0.
        if (!fragments.isEmpty()) {
            vpTemplate.setOffscreenPageLimit(fragments.size());
        }
        vpTemplate.setAdapter(templatePageAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_edit_card_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Back posts a CardEvent with action -1. The page callback keeps selectPosition equal to
        // the visible page.
        ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new CardEvent(-1)));
        //ViewPager2
        vpTemplate.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPosition = position;
            }
        });
    }

    /**
     * Shows the name and company from the user info as fixed hints. tv_build and BitmapRunnable
     * read them back from userInfo and hmCompany, so a missing userInfo leaves them blank.
     */
    @Override
    public void loadData() {
        if (getArguments() == null) {
            return;
        }
        userInfo = getArguments().getParcelable(KEY_INFO);
        if (userInfo == null) {
            return;
        }
        hmName.getTvHint().setText(userInfo.getName());
        hmCompany.getTvHint().setText(userInfo.getCompanyName());
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hm_mine:
                eventPostSticky(new CardEvent(CardEvent.ACTION_LIST));
                break;

            // Builds one bean from the selected template's URL, the user info and the three edited
            // fields, then passes the same bean to every page through refreshCard. This needs
            // userInfo to be non-null.
            case R.id.tv_build:
                //生成当前模板名片
                CardTemplateLocalBean template = new CardTemplateLocalBean();
                template.setUrl(templateList.get(selectPosition).getUrl());
                template.setName(userInfo.getName());
                template.setCompany(userInfo.getCompanyName());
                template.setJob(hmJob.getEtHint().getText().toString());
                template.setEmail(hmEmail.getEtHint().getText().toString());
                template.setPhone(hmPhone.getEtHint().getText().toString());
                //遍历所有的子视图，刷新名片
                for (int i = 0; i < templatePageAdapter.getItemCount(); i++) {
                    ((CardTemplateFragment) templatePageAdapter.getFragments().get(i)).refreshCard(template);
                }
                break;

            // Shows the activity's loading state only when hosted by SelfCardActivity. It then
            // records the chosen template and captures the selected page's inflated card on the
            // main thread, before handing the bitmap to a background thread.
            case R.id.tv_buy:
                if (getActivity() instanceof SelfCardActivity) {
                    ((SelfCardActivity) getActivity()).showLoading();
                }
                selectTemplate = templateList.get(selectPosition);
                // getView on the page returns its inflated card, which is null if that page has
                // not run loadData yet.
                Bitmap bitmap = BitmapUtils.captureView(((CardTemplateFragment) templatePageAdapter.getFragments().get(selectPosition)).getView());
                //子线程保存截图
                TaskExecutor.getInstance().execute(new BitmapRunnable(this, bitmap));
                break;
        }
    }

    /**
     * Holds the fragment weakly so a queued task does not keep a closed screen alive.
     */
    public static class BitmapRunnable implements Runnable {

        private WeakReference<EditCardFragment> weakReference;
        private Bitmap bitmap;
        public BitmapRunnable(EditCardFragment activity, Bitmap bitmap) {
            weakReference = new WeakReference<>(activity);
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            EditCardFragment fragment = weakReference.get();
            // Stops when the fragment has been collected or detached, because saving needs a
            // Context.
            Context context = fragment == null ? null : fragment.getContext();
            if (context == null) {
                return;
            }
            BitmapUtils.saveBitmap(context, bitmap, "card_temp.jpg");
            // The file is saved first. If the views have been unbound since then, the purchase
            // event is not posted.
            if (fragment.hmCompany == null || fragment.hmJob == null
                    || fragment.hmPhone == null || fragment.hmEmail == null) {
                return;
            }
            //发出通知，请求支付
            if (!CollectionUtils.isEmpty(fragment.templateList)) {
                // The payload is positional: company, job, phone, email, template number and file
                // path, joined by commas. A comma typed into any field shifts the later positions.
                // selectPosition is read here on the worker thread, so it reflects any page change
                // made after the click.
                fragment.eventPostSticky(new CardEvent(CardEvent.ACTION_BUY,
                        fragment.hmCompany.getTvHint().getText().toString() + "," +
                                fragment.hmJob.getEtHint().getText().toString() + "," +
                                fragment.hmPhone.getEtHint().getText().toString() + "," +
                                fragment.hmEmail.getEtHint().getText().toString() + "," +
                                fragment.templateList.get(fragment.selectPosition).getTemplateNo() + "," +
                                context.getExternalFilesDir("").getAbsolutePath() + "/card_temp.jpg"));
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Writes the card count text into the hint of the card-folder menu row.
     */
    public void refreshCardNumber(String cardNumber) {
        hmMine.getTvHint().setText(cardNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
