/*
 * Stores device-level flags and strings in a SharedPrefs file of its own, through one eagerly
 * built singleton. Each getter reads one fixed key and falls back to a default: false for flags
 * and an empty string for strings. Each setter writes the same key.
 */
package settings;

import app.prefs.SharedPrefs;

/**
 * Settings of the device rather than of the user, so logout keeps them: privacy consent, the
 * permissions already granted, whiteboard hints, the last phone number and the daily stay-time
 * record.
 */
public class LocalSettings {

    /**
     * This file is separate from UserPrefs' "user_prefs", so UserPrefs.clear() leaves every value
     * here untouched.
     */
    private static final String NAME = "local_settings";

    private static final String KEY_PRIVACY_POLICY = "privacy_policy";
    private static final String KEY_CAMERA_PERMISSION = "camera_permission";
    private static final String KEY_AUDIO_PERMISSION = "audio_permission";
    private static final String KEY_SHOW_BOARD = "show_board";
    private static final String KEY_HIDE_BOARD = "hide_board";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_RECORD = "record";
    private static final String KEY_TIME = "time";

    private static final LocalSettings INSTANCE = new LocalSettings();

    /**
     * Opened once, when the class loads and builds INSTANCE, and shared by every caller.
     */
    private final SharedPrefs prefs = SharedPrefs.open(NAME);

    public static LocalSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Reads false until consent has been stored, so a fresh install starts without consent.
     */
    public boolean isPrivacyPolicy() {
        return prefs.getBoolean(KEY_PRIVACY_POLICY, false);
    }

    public void setPrivacyPolicy(boolean agreed) {
        prefs.putBoolean(KEY_PRIVACY_POLICY, agreed);
    }

    public boolean isCameraPermission() {
        return prefs.getBoolean(KEY_CAMERA_PERMISSION, false);
    }

    /**
     * Reads the same key as isCameraPermission, so the two methods always agree.
     */
    public boolean hasCameraPermission() {
        return isCameraPermission();
    }

    public void setCameraPermission(boolean granted) {
        prefs.putBoolean(KEY_CAMERA_PERMISSION, granted);
    }

    public boolean isAudioPermission() {
        return prefs.getBoolean(KEY_AUDIO_PERMISSION, false);
    }

    /**
     * Reads the same key as isAudioPermission, so the two methods always agree.
     */
    public boolean hasAudioPermission() {
        return isAudioPermission();
    }

    public void setAudioPermission(boolean granted) {
        prefs.putBoolean(KEY_AUDIO_PERMISSION, granted);
    }

    public boolean isShowBoard() {
        return prefs.getBoolean(KEY_SHOW_BOARD, false);
    }

    public void setShowBoard(boolean shown) {
        prefs.putBoolean(KEY_SHOW_BOARD, shown);
    }

    /**
     * Uses a key separate from the show-board flag, so both can be true at once. Each starts out
     * false.
     */
    public boolean isHideBoard() {
        return prefs.getBoolean(KEY_HIDE_BOARD, false);
    }

    public void setHideBoard(boolean shown) {
        prefs.putBoolean(KEY_HIDE_BOARD, shown);
    }

    public void setPhone(String phone) {
        prefs.putString(KEY_PHONE, phone);
    }

    /**
     * Both the record and the time are plain strings whose format is set by the caller. Each reads
     * "" until it has been written.
     */
    public String getRecord() {
        return prefs.getString(KEY_RECORD, "");
    }

    public void setRecord(String record) {
        prefs.putString(KEY_RECORD, record);
    }

    public String getTime() {
        return prefs.getString(KEY_TIME, "");
    }

    public void setTime(String time) {
        prefs.putString(KEY_TIME, time);
    }
}
