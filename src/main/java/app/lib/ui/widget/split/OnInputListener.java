package app.lib.ui.widget.split;

/**
 * Told by SplitEditTextView when every box holds a character.
 */
public interface OnInputListener {

    void onInputFinished(String content);
}
