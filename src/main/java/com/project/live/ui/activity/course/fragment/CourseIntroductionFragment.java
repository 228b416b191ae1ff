/*
 * Shows a course's introduction text. getInstance stores the text in the fragment arguments under
 * "introduction", and loadData reads it back into the text view.
 */
package com.project.live.ui.activity.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mvp.BasePresenter;
import app.ui.binding.FragmentCourseIntroductionBinding;
import app.ui.base.BaseLoadingFragment;

public class CourseIntroductionFragment extends BaseLoadingFragment {

    private static final String TAG = CourseIntroductionFragment.class.getSimpleName();

    public FragmentCourseIntroductionBinding binding;

    public CourseIntroductionFragment() {
    }

    public static CourseIntroductionFragment getInstance(String content) {
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introduction", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // A fragment created without getInstance has no arguments, so the text view stays blank.
        if (null == getArguments()) {
            return;
        }

        String introduction = getArguments().getString("introduction");
        // Uses binding, so onCreateView must have run before loadData is called.
        binding.tvIntroduction.setText(introduction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own getLayoutInflater rather than the inflater passed in,
        // and does not attach to the container.
        binding = FragmentCourseIntroductionBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void setView(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
