/*
 * The builder-style setters store titles, icons, pages and the FragmentManager, and build() turns
 * them into tab views, so the setters have to run before build(). The FragmentManager must be set
 * before the first selectTab, which build() already makes when there is a title. selectTab is the
 * single path for both the first page and every click: it runs one fragment transaction over the
 * whole page list and then recolours every tab. The current field records the open tab, so tapping
 * it again does nothing.
 */
package com.project.common.navigation.tabbar.easynavigation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with the page area above it (R.id.fl_layout). Each tab is an icon over a title,
 * tinted grey, or blue when selected; a page is added the first time its tab is chosen and then
 * only shown or hidden, and gets setUserVisibleHint like a page of a ViewPager.
 */
public class EasyNavigationBar extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#A2A3A5");
    private static final int SELECT_COLOR = Color.parseColor("#006AFE");

    private final FrameLayout content;
    private final LinearLayout tabBar;
    /**
     * Empty defaults mean a build() with no setters creates no tabs and selects nothing.
     */
    private String[] titles = new String[0];
    private int[] icons = new int[0];
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * -1 stands for no open tab, so the first selectTab(0) is never skipped as a repeat.
     */
    private int current = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        // selectTab adds pages to this id, so this frame is their container.
        content.setId(R.id.fl_layout);
        // Height 0 with weight 1 gives the page area all the height left after the 56 dp tab bar.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar iconItems(int[] icons) {
        this.icons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Creates one tab per title and opens the first page.
     */
    public EasyNavigationBar build() {
        tabBar.removeAllViews();
        // Tabs follow titles: a title past the end of icons still gets a tab, with an empty icon,
        // and extra icons get no tab.
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            if (i < icons.length) icon.setImageResource(icons[i]);
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Each listener keeps its own copied position, not the loop variable.
            tab.setOnClickListener(v -> selectTab(position));
            // Width 0 with weight 1 splits the bar evenly: three titles give each tab a third of
            // the width.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Reset so that a second build() reopens the first page even if it was already open.
        current = -1;
        if (titles.length > 0) selectTab(0);
        return this;
    }

    public void selectTab(int position) {
        // A repeat tap on the open tab does no transaction and no recolouring.
        if (position == current) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The loop runs over pages, not tabs: a position with no page hides every added page and
        // shows nothing, though its tab still turns blue.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // The first selection of a page adds it under the tag "tab_" plus its index;
                    // later selections only show it.
                    transaction.add(R.id.fl_layout, fragment, "tab_" + i);
                }
                // Pages load or refresh when told they are visible, as in a pager; they are told
                // once the transaction has attached them.
                transaction.runOnCommit(() -> fragment.setUserVisibleHint(true));
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
                // Hidden pages are told at once, before the commit, while the shown page is told
                // only after it.
                fragment.setUserVisibleHint(false);
            }
        }
        // The commit runs later, on the main thread, and does not throw if the activity has
        // already saved its state.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // The cast relies on every child being a tab built in build(), with the icon at index
            // 0 and the title at index 1.
            LinearLayout tab = (LinearLayout) tabBar.getChildAt(i);
            int color = i == position ? SELECT_COLOR : NORMAL_COLOR;
            ((ImageView) tab.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
            ((TextView) tab.getChildAt(1)).setTextColor(color);
            tab.setSelected(i == position);
        }
        // Set last, so the early return above compares against the tab that was really opened.
        current = position;
    }

    /**
     * Converts dp to px with the screen density; 56 dp at density 2.0 gives 112 px, and the cast
     * truncates any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
