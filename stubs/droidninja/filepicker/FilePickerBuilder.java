// Stand-in for the FilePicker library's FilePickerBuilder (not served): opens FilePickerActivity for documents.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FilePickerBuilder {
    public static final int REQUEST_CODE_DOC = 234;

    private int maxCount = 1;
    private int theme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /**
     * The camera, gif, video and image options are ignored here. Only documents are offered,
     * whatever they are set to.
     */
    public FilePickerBuilder enableCameraSupport(boolean enable) { return this; }

    public FilePickerBuilder showGifs(boolean show) { return this; }

    public FilePickerBuilder enableVideoPicker(boolean enable) { return this; }

    public FilePickerBuilder enableImagePicker(boolean enable) { return this; }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(intent(activity), REQUEST_CODE_DOC);
    }

    public void pickFile(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.getContext()), REQUEST_CODE_DOC);
    }

    private Intent intent(Context context) {
        return new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount).putExtra(FilePickerActivity.EXTRA_THEME, theme);
    }
}
