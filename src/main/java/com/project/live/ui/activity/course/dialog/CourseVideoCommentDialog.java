/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists comments on a course
 * video, with pull-to-refresh, paging and a text field for posting. It fetches no data itself.
 * Refresh, load-more, like and publish actions go through the OnClickListener to the host, which
 * later pushes results back through updateData and updateItem. The page field counts the pages
 * requested. show must run before any data arrives so that onCreate has already built the binding
 * and the adapter.
 */
package com.project.live.ui.activity.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.ui.activity.course.adapter.CourseVideoCommentAdapter;
import com.project.live.ui.activity.course.bean.CourseVideoCommentBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.ui.binding.DialogCourseVideoCommentBinding;
import app.ui.dialog.MeetingItemAnimator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CourseVideoCommentDialog extends Dialog {
    private final String TAG = CourseVideoCommentDialog.class.getSimpleName();

    public DialogCourseVideoCommentBinding binding;

    private CourseVideoCommentAdapter adapter;

    /**
     * Page number last requested: reset to 1 on refresh and raised by one before each load-more
     * callback.
     */
    private int page = 1;
    /**
     * Host callback. Every forwarding site checks it for null, so actions taken before it is set
     * are dropped without effect.
     */
    private OnClickListener onClickListener;

    public CourseVideoCommentDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public CourseVideoCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Empties the comment field, for example after a post. binding is assigned only in onCreate,
     * so call this only after the dialog has been shown.
     */
    public void clearInput() {
        if (binding.etComment != null) {
            binding.etComment.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogCourseVideoCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);//返回键可取消
        setCanceledOnTouchOutside(true);//触摸或按返回键能取消

        Window window = getWindow();
        // With the decor padding removed and MATCH_PARENT width, the sheet reaches both screen
        // edges. WRAP_CONTENT height and BOTTOM gravity then pin it to the bottom at its content
        // height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //自定义布局默认填满dialog

        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // The transparent decor background means only the inflated layout's own background is
        // drawn behind the sheet.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // 配置刷新布局的头部、底部和开关
        binding.srlLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.srlLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        binding.srlLayout.setEnableOverScrollBounce(false);
        binding.srlLayout.setEnableRefresh(true);
        binding.srlLayout.setEnableLoadMore(true);
        // Load-more fires on its own when the list end is reached, but not while the items do not
        // fill the view, so a short first page does not trigger a request for page 2.
        binding.srlLayout.setEnableAutoLoadMore(true);
        binding.srlLayout.setEnableLoadMoreWhenContentNotFull(false);

        adapter = new CourseVideoCommentAdapter(getContext());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setItemAnimator(new MeetingItemAnimator());
        binding.rvList.setAdapter(adapter);

        binding.srlLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the callback, so the host receives the number to
                // fetch. After the first page, the first load-more passes 2.
                page += 1;
                if (onClickListener != null) {
                    onClickListener.onLoadMore(page);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (onClickListener != null) {
                    onClickListener.onRefresh(page);
                }
            }
        });

        adapter.setOnLikeListener(new CourseVideoCommentAdapter.OnLikeListener() {
            @Override
            public void onLike(int position, CourseVideoCommentBean bean) {
                if (onClickListener != null) {
                    onClickListener.onLike(position, bean);
                }
            }
        });


        // Sends the current text as it is, even if empty. The field is not cleared here; that is
        // left to clearInput.
        binding.tvPublish.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.comment(binding.etComment.getText().toString());
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * super.show() comes first because a dialog's first show runs onCreate, which creates the
     * adapter. Setting the list before that would find adapter null and drop the list.
     */
    public void show(List<CourseVideoCommentBean> list) {
        super.show();

        if (adapter != null) {
            adapter.setCollection(list);
        }
    }

    /**
     * Stops both spinners, then replaces the list when page is 1 and appends otherwise. An empty
     * later page only shows a no-more toast and keeps the current items. The page used here is the
     * argument from the caller, not the field.
     */
    public void updateData(int page, List<CourseVideoCommentBean> list) {
        binding.srlLayout.finishLoadMore();
        binding.srlLayout.finishRefresh();
        if (adapter != null) {
            if (page == 1) {
                adapter.setCollection(list);
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.showCenteredToast(getContext(), "没有更多了！");
                } else {
                    adapter.addCollection(list);
                }
            }
        }
    }

    /**
     * Sets the liked flag and moves the stored count string by one: "12" becomes "13" on like and
     * "11" on unlike. The count must parse as an int. Only that row is rebound through
     * notifyItemChanged.
     */
    public void updateItem(int position, boolean isLike) {
        if (adapter != null) {
            adapter.getItem(position).setLike(isLike);
            if (isLike) {
                adapter.getItem(position).setNumber(String.valueOf(Integer.parseInt(adapter.getItem(position).getNumber()) + 1));
            } else {
                adapter.getItem(position).setNumber(String.valueOf(Integer.parseInt(adapter.getItem(position).getNumber()) - 1));
            }


            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Actions forwarded to the host. The page values passed are the pages the host should fetch.
     */
    public interface OnClickListener {
        void comment(String content);

        void onRefresh(int page);

        void onLoadMore(int page);

        void onLike(int position, CourseVideoCommentBean bean);
    }
}
