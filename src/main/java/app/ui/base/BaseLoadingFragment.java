/*
 * Adds a blocking wait dialog, sticky EventBus posting and per-page analytics timing to
 * BaseFragment. The dialog is created on the first showLoading and dismissed when the view or the
 * fragment is destroyed, and page start and end are reported on resume and pause.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.project.live.event.BaseEvent;
import com.umeng.analytics.MobclickAgent;
import com.quavalia.meeting.R;

import app.ui.dialog.CommonDialog;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseLoadingFragment extends BaseFragment {

    public CommonDialog loadDialog;

    private void initLoading() {
        // Built lazily from the current context, and touches outside the dialog do not cancel it.
        loadDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.dialog_wait)
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setThemeResId(R.style.Dialog_NoAnimation)
                .create();
    }

    public void eventPostSticky(BaseEvent event) {
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismisses before the view goes and clears the field, so the next showLoading builds a
        // fresh dialog.
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
        super.onDestroyView();
        loadDialog = null;
    }


    @Override
    public void onDestroy() {
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runtime class name is used, so each subclass is reported as its own page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    public void showLoading() {
        if (loadDialog == null) initLoading();
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void hideLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void viewClickable(View view, boolean aClickable) {
        view.setClickable(aClickable);
        // Selected mirrors clickable, so selector drawables follow the enabled state.
        view.setSelected(aClickable);
    }
}
