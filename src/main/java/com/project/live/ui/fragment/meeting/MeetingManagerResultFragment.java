/*
 * Shows a meeting's manager settings as grouped rows in a five-column grid and turns taps on
 * headers and items into sticky MeetingManagerEvent posts. With no meeting number, deletes and
 * panorama toggles change the adapter's list at once, and selections post
 * ACTION_INTO_MANAGER_SELECT. With a meeting number, most taps instead save their positions in
 * groupPosition1 and childPosition1 and post ACTION_CHECK_STATE with a type from 1 to 4.
 * updateState later gets a state for that type and either runs the deferred action on the saved
 * positions or shows a toast. The back arrow and the create button post an event with action -1.
 */
package com.project.live.ui.fragment.meeting;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingManagerResultAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;
import com.donkingliang.groupedadapter.decoration.GroupedGridItemDecoration;

import java.util.List;

public class MeetingManagerResultFragment extends BaseLoadingFragment {
  private final String TAG = MeetingManagerResultFragment.class.getSimpleName();

  public static final String STACK_TAG = "manager_result";

  @BindView(R.id.ct_title)
  public CommonTitleView ctTitle;
  @BindView(R.id.rv_list)
  public RecyclerView rvList;
  @BindView(R.id.tv_create)
  public CornerTextView tvCreate;

  /**
   * TextUtils.isEmpty treats null and empty alike, and either one selects the local-edit branches
   * below.
   */
  private String meetingNo;
  private MeetingManagerResultAdapter adapter;

  /**
   * Positions saved just before ACTION_CHECK_STATE is posted, so that updateState acts on the same
   * item; -1 means nothing is saved yet. Both keep their last values after updateState runs.
   */
  public int groupPosition1 = -1;
  private int childPosition1 = -1;

  /**
   * Stores the number under "meeting_no", the key that setView reads back; a null number is stored
   * as is and counts as empty later.
   */
  public static MeetingManagerResultFragment getInstance(String meetingNo) {
    MeetingManagerResultFragment fragment = new MeetingManagerResultFragment();
    Bundle bundle = new Bundle();
    bundle.putString("meeting_no", meetingNo);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getContentViewId() {
    return R.layout.fragment_manager_result_layout;
  }

  @Override
  public BasePresenter getPresenter() {
    // No presenter: the work here goes through events and the adapter.
    return null;
  }

  /**
   * Reuses the create button's listener, so this posts the same action -1 event as the title's
   * back arrow.
   */
  public void backClick() {
    tvCreate.performClick();
  }

  @Override
  public void loadData() {
    eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_ROLE));
  }

  /**
   * The adapter is created in setView, so this must not be called before setView.
   */
  public void setData(List<ManagerSettingResultBean> data) {
    adapter.setList(data);
  }

  @Override
  public void setView(Bundle savedInstanceState) {
    meetingNo = getArguments().getString("meeting_no");
    ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new MeetingManagerEvent(-1)));

    tvCreate.setOnClickListener(v -> {
      eventPostSticky(new MeetingManagerEvent(-1));
    });

    adapter = new MeetingManagerResultAdapter(getContext());
    rvList.setAdapter(adapter);
    rvList.setItemAnimator(new MeetingItemAnimator());
    // Five-column grid laid out by the grouped adapter.
    rvList.setLayoutManager(new GroupedGridLayoutManager(getContext(), 5, adapter));
    // The spacing values are converted from dp to pixels, e.g. 12dp becomes 36px and 16dp becomes
    // 48px at density 3.
    GroupedGridItemDecoration spaceItemDecoration = new GroupedGridItemDecoration(adapter, 0, null, DensityUtils.dpToPx(12.0F), null, 0, null, DensityUtils.dpToPx(16.0F), null);
    rvList.addItemDecoration(spaceItemDecoration);
    // Draws the background drawable behind each visible child. Each child gets a rectangle that
    // runs from the list's left padding to its right padding edge, between the child's own top and
    // bottom, so every item in a grid row fills the same band.
    rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
      private Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);

      @Override
      public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Drawing happens only under the grouped grid manager set above.
        if (parent.getLayoutManager() instanceof GroupedGridLayoutManager) {
          int childCount = parent.getChildCount();
          int left = parent.getPaddingLeft();
          int right = parent.getWidth() - parent.getPaddingRight();
          for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
              return;
            }
            int top = child.getTop();
            int bottom = child.getBottom();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
          }
        }
      }
    });
    // For meetingType 1, ADMIN02 and ADMIN04 headers only show a toast. Any ADMIN02 header then
    // stops. With no meeting number, the group's title is posted for selection. In a meeting,
    // ADMIN04 is posted for selection at once, and other groups are deferred as a type-1 check.
    adapter.setOnHeaderClickListener((groupedAdapter, holder, groupPosition) -> {
      if (adapter.getList().get(groupPosition).getMeetingType() == 1) {
        if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
          ToastUtils.showCenteredToast(getContext(), "直播间不可设置场景");
          return;
        }
        if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN04")) {
          ToastUtils.showCenteredToast(getContext(), "直播间不可设置嘉宾");
          return;
        }
      }
      if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
        return;
      }
      if (TextUtils.isEmpty(meetingNo)) {
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_MANAGER_SELECT, ((MeetingManagerResultAdapter) groupedAdapter).getList().get(groupPosition).getTitle()));
      } else if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN04")) {
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_MANAGER_SELECT, ((MeetingManagerResultAdapter) groupedAdapter).getList().get(groupPosition).getTitle()));
      } else {
        // Saved so that updateState can rebuild this group's selection event after the check.
        groupPosition1 = groupPosition;
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_CHECK_STATE, Integer.valueOf(1)));
      }
    });

    adapter.setOnActionListener(new MeetingManagerResultAdapter.OnActionListener() {
      @Override
      public void onClick(FriendListBean.Friend item, int groupPosition, int childPosition) {
        if (adapter.getList().get(groupPosition).getMeetingType() == 1) {
          if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
            ToastUtils.showCenteredToast(getContext(), "直播间不可设置场景");
            return;
          }
          if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN04")) {
            ToastUtils.showCenteredToast(getContext(), "直播间不可设置嘉宾");
            return;
          }
        }
        if (adapter.getList().get(groupPosition).getTitle().getName().equals("场景")) {
          if (TextUtils.isEmpty(meetingNo)) {
            eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_MANAGER_SELECT, childPosition, adapter.getList().get(groupPosition).getTitle()));
          } else {
            groupPosition1 = groupPosition;
            childPosition1 = childPosition;
            eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_CHECK_STATE, Integer.valueOf(2)));
          }
        }
      }

      @Override
      public void onDelete(FriendListBean.Friend item, int groupPosition, int childPosition) {
        if (TextUtils.isEmpty(meetingNo)) {
          if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
            // The group keeps its size; for example, deleting child 1 of a three-slot group leaves
            // three slots with slot 1 blank.
            adapter.getList().get(groupPosition).getList().set(childPosition, new FriendListBean.Friend());
            adapter.notifyChildChanged(groupPosition, childPosition);
          } else {
            // List.remove(Object) drops the first element equal to item, and childPosition is used
            // only for the notifications.
            adapter.getList().get(groupPosition).getList().remove(item);
            adapter.notifyChildRemoved(groupPosition, childPosition);
            adapter.notifyHeaderChanged(groupPosition);
            adapter.notifyDataChanged();
          }
        } else if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN04")) {
          adapter.getList().get(groupPosition).getList().remove(item);
          adapter.notifyChildRemoved(groupPosition, childPosition);
          adapter.notifyHeaderChanged(groupPosition);
          adapter.notifyDataChanged();
        } else {
          groupPosition1 = groupPosition;
          childPosition1 = childPosition;
          eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_CHECK_STATE, Integer.valueOf(3)));
        }
      }

      @Override
      public void onPanorama(FriendListBean.Friend item, int groupPosition, int childPosition) {
        if (adapter.getList().get(groupPosition).getMeetingType() == 1) {
          if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN02")) {
            ToastUtils.showCenteredToast(getContext(), "直播间不可设置场景");
            return;
          }
          if (adapter.getList().get(groupPosition).getTitle().getAdminNo().equals("ADMIN04")) {
            ToastUtils.showCenteredToast(getContext(), "直播间不可设置嘉宾");
            return;
          }
        }
        if (adapter.getList().get(groupPosition).getTitle().getName().equals("场景")) {
          if (TextUtils.isEmpty(meetingNo)) {
            item.setPanorama(!item.isPanorama());
            adapter.notifyChildChanged(groupPosition, childPosition);
          } else {
            groupPosition1 = groupPosition;
            childPosition1 = childPosition;
            eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_CHECK_STATE, Integer.valueOf(4)));
          }
        }
      }
    });
  }

  /**
   * Finishes the action deferred under type: state 1 runs it on the saved positions, state 2 shows
   * a toast, and any other state does nothing. Type 1 needs only a saved group position, while
   * types 2 to 4 also need a saved child.
   */
  public void updateState(int state, int type) {
    if (type == 1 && groupPosition1 != -1) {
      if (state == 1) {
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_MANAGER_SELECT, adapter.getList().get(groupPosition1).getTitle()));
      }
      if (state == 2) {
        ToastUtils.showCenteredToast(getContext(), "会议中只能修改嘉宾");
      }
    }

    if (type == 2 && groupPosition1 != -1 && childPosition1 != -1) {
      if (state == 1) {
        // The same selection event as onClick's local branch, rebuilt from the saved positions.
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_MANAGER_SELECT, childPosition1, adapter.getList().get(groupPosition1).getTitle()));
      }
      if (state == 2) {
        ToastUtils.showCenteredToast(getContext(), "会议中只能修改嘉宾");
      }
    }

    if (type == 3 && groupPosition1 != -1 && childPosition1 != -1) {
      if (state == 1) {
        if (adapter.getList().get(groupPosition1).getTitle().getAdminNo().equals("ADMIN02")) {
          adapter.getList().get(groupPosition1).getList().set(childPosition1, new FriendListBean.Friend());
          adapter.notifyChildChanged(groupPosition1, childPosition1);
        } else {
          // Removes by the index childPosition1, and the notifications that follow use that same
          // index.
          adapter.getList().get(groupPosition1).getList().remove(childPosition1);
          adapter.notifyChildRemoved(groupPosition1, childPosition1);
          adapter.notifyHeaderChanged(groupPosition1);
          adapter.notifyDataChanged();
        }
      }
      if (state == 2) {
        ToastUtils.showCenteredToast(getContext(), "会议中只能修改嘉宾");
      }
    }

    if (type == 4 && groupPosition1 != -1 && childPosition1 != -1) {
      if (state == 1) {
        // Only the ADMIN02 group flips the saved child's panorama flag, so for other groups state
        // 1 leaves the list unchanged.
        if (adapter.getList().get(groupPosition1).getTitle().getAdminNo().equals("ADMIN02")) {
          adapter.getList().get(groupPosition1).getList().get(childPosition1).setPanorama(!adapter.getList().get(groupPosition1).getList().get(childPosition1).isPanorama());
          adapter.notifyChildChanged(groupPosition1, childPosition1);
        }
      }
      if (state == 2) {
        ToastUtils.showCenteredToast(getContext(), "会议中只能修改嘉宾");
      }
    }
  }
}
