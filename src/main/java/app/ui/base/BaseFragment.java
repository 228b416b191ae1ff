/*
 * Base fragment that wraps each subclass layout inside a shared frame and binds ButterKnife to
 * that layout. Setup runs in a fixed order: onCreateView builds the frame and content, setView and
 * then loadData run once the activity exists, and onDestroyView destroys the presenter and unbinds
 * before dropping the content view. Subclasses supply the layout id, the presenter and both setup
 * hooks.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.core.base.router.ActivityRouter;

public abstract class BaseFragment extends Fragment {

    public View mContentView;
    private Unbinder unbinder;
    private boolean isVisibleToUser = true;

    /**
     * Public flag set true once onViewCreated runs, so callers can tell that the view exists.
     */
    public boolean isViewPrepared = false;

    public void finish(){
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    /**
     * Activity创建时调用
     * 1: 保证onCreate方法已经走完了, Activity已经创建好了
     * 2: 在onCreate之后 onResume之前
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView runs before loadData, so views are configured before any data is requested.
        setView(savedInstanceState);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getView();
        // getView is normally still null inside onCreateView, so the frame usually comes from
        // onReplaceRootView.
        if (view == null) {
            view = onReplaceRootView(inflater, container);
        }

        // The frame must contain R.id.content_container, and the subclass layout is inflated and
        // attached into it.
        mContentView = View.inflate(getActivity(), getContentViewId(), (ViewGroup) view.findViewById(R.id.content_container));
        // swallow clicks so they don't reach views underneath
        view.findViewById(R.id.content_container).setOnClickListener(v -> {
        });
        // Binding targets the content view, so ButterKnife fields resolve only inside the subclass
        // layout.
        unbinder = ButterKnife.bind(this, mContentView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
    }

    public abstract void loadData();

    public abstract void setView(Bundle savedInstanceState);

    public View onReplaceRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_base_content, container, false);
    }


    public abstract int getContentViewId();

    public abstract BasePresenter getPresenter();


    public ActivityRouter getLaunchHelper() {
        return ActivityRouter.with(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the view goes away. getPresenter is called twice here,
        // so it should return the same instance each time.
        if (getPresenter() != null) getPresenter().destroy();
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        mContentView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void startActivityWithAnimation(Class<? extends Activity> mClass) {
        getLaunchHelper().startActivity(mClass);
        // The transition applies to the start just issued, and getActivity must be non-null here.
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void startActivityWithAnimation(Intent intent) {
        getLaunchHelper().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
