/*
 * Base for search screens: inflates a fixed layout holding a back button, a search box, a cancel
 * label and a frame for results, then wires them so the keyboard's search action calls search with
 * the box's text, cancel calls onCancel, and back finishes the activity. The views are held in
 * @BindView fields, which must be filled before initListeners runs. Subclasses supply only search
 * and onCancel.
 */
package com.project.live.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavalia.meeting.R;

public abstract class BaseSearchActivity extends BaseFragmentActivity {
    public final String tag = BaseSearchActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;

    /**
     * Returns true for every action, so the editor's own handling never runs. The keyboard's search
     * action or the search key triggers search, and it passes the raw text, which may be empty.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before reading the key code; &&
        // binds tighter than ||, so either condition alone triggers search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            search(etSearch.getText().toString());
        }
        return true;
    }

    private void onCancelClick(View view) {
        onCancel();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Final so subclasses cannot replace the wiring; it dereferences etSearch, tvCancel and
     * ivBack, so all three must already be bound.
     */
    public final void initListeners() {
        etSearch.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        tvCancel.setOnClickListener(view -> onCancelClick(view));
        ivBack.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        // The layout is inflated after super.setView, and initListeners must follow it because the
        // views exist only once the layout is set.
        setContentView(R.layout.activity_base_search_layout);
        initListeners();
    }

    public abstract void search(String search);

    public abstract void onCancel();

}
