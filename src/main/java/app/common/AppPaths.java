/*
 * Holds the app's display name and absolute directory paths under the external storage root. Each
 * path is built once, when the class initializes, by appending a SampleApp subfolder to that root.
 */
package app.common;

import android.os.Environment;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;

public class AppPaths {
    public static final String appName = ResourceUtils.getString(R.string.app_name);
    /**
     * Each path is fixed at class load, so a storage root that changes later is not reflected.
     */
    public static final String personalCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp/个性名片";
    public static final String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp/文件";
    public static final String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp/apk";
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp/图片";
    public static final String videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp/视频";
}
