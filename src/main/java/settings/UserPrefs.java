/*
 * Keeps the signed-in user's values in their own SharedPrefs file, behind one eagerly built
 * singleton. String getters return "" when nothing is stored, which is also the state after
 * clear(). Per-group notification switches and per-meeting recording start times are stored under
 * a fixed prefix joined to the id, so one file holds any number of them.
 */
package settings;

import app.prefs.SharedPrefs;

/**
 * The signed-in user's data (token, IM signature, profile, switches), kept until logout clears
 * it. The account is the user number, which the IM and room code also read as user id.
 */
public class UserPrefs {

    /**
     * This is a separate file from LocalSettings, which is why clear() only wipes user data.
     */
    private static final String NAME = "user_prefs";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_SIG = "user_sig";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_INVITE = "invite";
    private static final String KEY_SYNC_CALENDAR = "sync_calendar";
    /**
     * This is a prefix, not a full key: group id "42" is stored as "notify_42".
     */
    private static final String KEY_NOTIFY = "notify_";
    /**
     * This is also a prefix: meeting number "123" is stored as "record_start_123".
     */
    private static final String KEY_RECORD_START = "record_start_";

    private static final UserPrefs INSTANCE = new UserPrefs();

    private final SharedPrefs prefs = SharedPrefs.open(NAME);

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Removes every key in this file, including all notify_ and record_start_ entries.
     */
    public void clear() {
        prefs.clear();
    }

    /**
     * Returns "" when no token is stored, for example after clear().
     */
    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs.putString(KEY_TOKEN, token);
    }

    public String getUserSig() {
        return prefs.getString(KEY_USER_SIG, "");
    }

    public void setUserSig(String userSig) {
        prefs.putString(KEY_USER_SIG, userSig);
    }

    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        prefs.putString(KEY_ACCOUNT, account);
    }

    /**
     * The user number and the user id are both the stored account, so all three getters return the
     * same string.
     */
    public String getUserNo() {
        return getAccount();
    }

    public String getUserId() {
        return getAccount();
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        prefs.putString(KEY_USER_NAME, userName);
    }

    /**
     * Reads the same key as getUserName, so setUserName also changes the nickname.
     */
    public String getNickName() {
        return getUserName();
    }

    public String getAvatar() {
        return prefs.getString(KEY_AVATAR, "");
    }

    public void setAvatar(String avatar) {
        prefs.putString(KEY_AVATAR, avatar);
    }

    public String getCompany() {
        return prefs.getString(KEY_COMPANY, "");
    }

    public void setCompany(String company) {
        prefs.putString(KEY_COMPANY, company);
    }

    public String getInvite() {
        return prefs.getString(KEY_INVITE, "");
    }

    public void setInvite(String invite) {
        prefs.putString(KEY_INVITE, invite);
    }

    /**
     * Calendar sync stays off until it has been turned on explicitly.
     */
    public boolean isSyncCalendar() {
        return prefs.getBoolean(KEY_SYNC_CALENDAR, false);
    }

    public void setSyncCalendar(boolean syncCalendar) {
        prefs.putBoolean(KEY_SYNC_CALENDAR, syncCalendar);
    }

    /**
     * Message notifications of a group are on until the user switches them off.
     */
    public boolean isNotifyEnabled(String id) {
        // The key is built from the id. Any group without a stored value reads true, the default.
        return prefs.getBoolean(KEY_NOTIFY + id, true);
    }

    public void setNotify(String id, boolean enabled) {
        prefs.putBoolean(KEY_NOTIFY + id, enabled);
    }

    /**
     * The time is stored as a long exactly as given, and its unit is the caller's.
     */
    public void setRecordStart(String meetingNo, long time) {
        prefs.putLong(KEY_RECORD_START + meetingNo, time);
    }

    /**
     * Deletes only this meeting's entry, and a missing entry is not an error.
     */
    public void clearRecordStart(String meetingNo) {
        prefs.remove(KEY_RECORD_START + meetingNo);
    }
}
