/*
 * An empty class whose only member is a TAG string built from its name, so it carries no data.
 */
package com.project.live.ui.bean;

public class LoginBean {

    private final String TAG = LoginBean.class.getSimpleName();

}
