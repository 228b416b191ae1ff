/*
 * Gives presenters access to the FragmentActivity that hosts a view.
 */
package app.mvp;

import androidx.fragment.app.FragmentActivity;

public interface Viewer {
    FragmentActivity getActivity();
}
