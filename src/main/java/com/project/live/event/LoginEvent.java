/*
 * Login-flow event carrying an action code, handed to BaseEvent, the page it came from and,
 * optionally, a phone-and-password pair in the nested Login holder. Each constructor adds one
 * field to the last: action only, then pageFrom, then loginInfo.
 */
package com.project.live.event;

public class LoginEvent extends BaseEvent {

    /**
     * LOGIN_PAGE_ values 0 to 6 identify pages, so the pageFrom default of 0 left by the
     * one-argument constructor equals LOGIN_PAGE_CODE.
     */
    public static final int LOGIN_PAGE_CODE = 0;

    public static final int LOGIN_PAGE_PASSWORD = 1;

    public static final int LOGIN_PAGE_REGIST = 2;

    public static final int LOGIN_PAGE_SELECT = 3;

    public static final int LOGIN_PAGE_SET_INFO = 4;

    public static final int LOGIN_PAGE_SET_PASSWORD = 5;

    public static final int LOGIN_PAGE_BIND_PHONE = 6;

    /**
     * The other groups, 1000 and 1001, 100 to 102, and 10 to 13, overlap neither each other nor
     * the page values, so any two constants in this class differ.
     */
    public static final int REQUEST_CODE = 1000;

    public static final int REQUEST_CODE_SUCCESS = 1001;

    public static final int LOGIN = 100;

    public static final int REGIST = 101;

    public static final int PROTOCOL = 102;

    public static final int LOGIN_THIRD_TYPE_QQ = 10;

    public static final int LOGIN_THIRD_TYPE_DD = 11;

    public static final int LOGIN_THIRD_TYPE_WECHAT = 12;

    public static final int LOGIN_THIRD_TYPE_QQ_USER_INFO = 13;

    private int pageFrom;

    private Login loginInfo;

    private final String TAG = LoginEvent.class.getSimpleName();

    public Login getLoginInfo() {
        return loginInfo;
    }

    public int getPageFrom() {
        return pageFrom;
    }

    public void setLoginInfo(Login loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public LoginEvent(int action) {
        super(action);
    }

    public LoginEvent(int action, int pageFrom) {
        super(action);
        this.pageFrom = pageFrom;
    }

    public LoginEvent(int action, int pageFrom, Login loginInfo) {
        super(action);
        this.pageFrom = pageFrom;
        this.loginInfo = loginInfo;
    }

    /**
     * A static nested holder, so it can be built without a LoginEvent instance; both of its fields
     * can be changed through setters.
     */
    public static class Login {
        private String phone;

        private String password;

        public Login(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
