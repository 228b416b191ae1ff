/*
 * Lists remaining-time records of one type (meeting or board) in a pull-to-refresh list, with the
 * total minutes shown in a header. The type and minutes come from arguments set by getInstance.
 * loadData fills the header and asks RemainderPresenter for page 1, and the presenter replies
 * through the RemainderViewer callbacks. Refresh restarts at page 1 and replaces the list, while
 * load-more asks for the next page and appends. The page counter is the state that both paths and
 * the callbacks share.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.adapter.recyclerview.mine.RemainderDetailAdapter;
import com.project.live.ui.bean.RemainderDetailBean;
import com.project.live.ui.presenter.RemainderPresenter;
import com.project.live.ui.viewer.RemainderViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.base.BaseRefreshFragment;
import app.ui.dialog.SpaceItemDecoration;

import java.util.List;

public class RemainderDetailFragment extends BaseRefreshFragment implements RemainderViewer {

    private final String TAG = RemainderDetailFragment.class.getSimpleName();

    public final static String KEY_MINUTE = "minutes";
    /**
     * Values of the type argument. Any other value leaves the header text unset but still loads
     * the list with that type.
     */
    public final static int KEY_TYPE_MEETING = 1, KEY_TYPE_BOARD = 2;

    private int minutes;
    private int type;

    public static RemainderDetailFragment getInstance(int type, int minutes) {
        RemainderDetailFragment instance = new RemainderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt(KEY_MINUTE, minutes);
        instance.setArguments(bundle);
        return instance;
    }

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.srl_remainder)
    public SmartRefreshLayout srlRemainder;

    @BindView(R.id.tv_remainder_time)
    public TextView tvRemainderTime;

    /**
     * Page of the latest request, starting at 1. A reply while it is 1 replaces the adapter
     * contents; any higher page appends.
     */
    private int page = 1;

    private RemainderDetailAdapter adapter;

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // Resetting before the request makes getRemainderSuccess treat the reply as a fresh
            // first page and replace the list.
            page = 1;
            presenter.getRemainder(page, type);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // The pre-increment requests the next page: after pages 1 and 2 have loaded, this asks for
        // 3. A failed load moves the counter back; an empty page does not.
        return refreshLayout -> presenter.getRemainder(++page, type);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Created along with the fragment instance, so getPresenter returns it before any lifecycle
     * callback runs.
     */
    private RemainderPresenter presenter = new RemainderPresenter(this);

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_remainder_detail_layout;
    }

    @Override
    public void loadData() {
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("type");
        minutes = getArguments().getInt(KEY_MINUTE);
        switch (type) {
            case KEY_TYPE_MEETING:
                // The minutes value is formatted into the type's string resource; for example, a
                // meeting with 45 minutes gives the meeting template with 45 filled in.
                tvRemainderTime.setText(String.format(ResourceUtils.getString(R.string.meeting_remainder_time), minutes));
                break;
            case KEY_TYPE_BOARD:
                tvRemainderTime.setText(String.format(ResourceUtils.getString(R.string.board_remainder_time), minutes));
                break;
        }

        adapter = new RemainderDetailAdapter(getContext());
        rvList.setAdapter(adapter);
        // The decoration gets 12 dp, converted to pixels for the device density, as its last
        // argument, with zero for the others.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dpToPx(12.0F)));
        // The first request uses the field's starting page of 1. The loading view stays up until
        // one of the callbacks hides it.
        showLoading();
        presenter.getRemainder(page, type);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRemainder;
    }

    @Override
    public void getRemainderFailed(long code, String message) {
        // Both callbacks end the spinner and the refresh or load-more animation before handling
        // the result, so neither outcome leaves the layout stuck loading.
        hideLoading();
        finishRefresh();
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(getContext(), message);
    }

    @Override
    public void getRemainderSuccess(List<RemainderDetailBean> beanList) {
        hideLoading();
        finishRefresh();
        if (page == 1) {
            adapter.setCollection(beanList);
        } else {
            if (CollectionUtils.isEmpty(beanList)) {
                ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.no_more));
            } else {
                adapter.addCollection(beanList);
            }
        }
    }
}
