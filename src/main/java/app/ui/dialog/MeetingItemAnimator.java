package app.ui.dialog;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the app's lists: adds, removes and moves animate as usual, but a changed row
 * is redrawn in place instead of cross-fading, so refreshed rows do not flicker.
 */
public class MeetingItemAnimator extends DefaultItemAnimator {

    public MeetingItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
