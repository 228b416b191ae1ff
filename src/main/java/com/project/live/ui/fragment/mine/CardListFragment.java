/*
 * Shows a list of the user's cards and reports taps through events. getInstance puts the card list
 * into the arguments. setView builds the RecyclerView and its SelfCardAdapter, and loadData then
 * reads the list and hands it to the adapter. Look, save and back actions each become a CardEvent
 * posted with eventPostSticky. The look and save events carry the tapped card's URL.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.event.CardEvent;
import com.project.live.ui.adapter.recyclerview.mine.SelfCardAdapter;
import com.project.live.ui.bean.CardBean;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择名片界面
 * */
public class CardListFragment extends BaseLoadingFragment {

    @BindView(R.id.ct_title)
     public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    private final String TAG = CardListFragment.class.getSimpleName();

    private SelfCardAdapter adapter;
    public static final String KEY_LIST = "card_list";
    public static final String STACK_TAG = "card_list";
    private ArrayList<CardBean> cardList;

    /**
     * Stores the cards as a parcelable list under KEY_LIST, so CardBean must be Parcelable.
     */
    public static CardListFragment getInstance(ArrayList<CardBean> list) {
        CardListFragment cardDetailFragment = new CardListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_LIST, list);
        cardDetailFragment.setArguments(args);
        return cardDetailFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_card_list_layout;
    }

    /**
     * Creates the adapter here, so refreshList only works after setView has run; before that the
     * adapter is null. Back posts a CardEvent with action -1.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(v->eventPostSticky(new CardEvent(-1)));
        //RecyclerView
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelfCardAdapter(getContext());
        adapter.setOnItemClickListener(new SelfCardAdapter.OnItemClickListener() {
            @Override
            public void onLook(CardBean cardBean, int position) {
                // Both item callbacks pass only the card's URL, not the position.
                eventPostSticky(new CardEvent(CardEvent.ACTION_DETAIL,cardBean.getUrl()));
            }

            @Override
            public void onSave(CardBean cardBean, int position) {
                eventPostSticky(new CardEvent(CardEvent.ACTION_SAVE,cardBean.getUrl()));
            }
        });
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new SpaceItemDecoration(0,0,0, DensityUtils.dp2px(12)));
    }

    /**
     * Returns with no arguments. Otherwise it passes whatever list is stored, which may be null,
     * straight to refreshList.
     */
    @Override
    public void loadData() {
        if (getArguments()==null) {
            return;
        }
        cardList = getArguments().getParcelableArrayList(KEY_LIST);
        refreshList(cardList);
    }

    /**
     * Replaces the adapter's contents. Callers outside loadData can use it to show a new list.
     */
    public void refreshList(List<CardBean> cardList) {
        adapter.setCollection(cardList);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
