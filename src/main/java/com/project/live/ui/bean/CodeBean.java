/*
 * Empty type whose only member is a per-instance TAG string.
 */
package com.project.live.ui.bean;

public class CodeBean {

    private final String TAG = CodeBean.class.getSimpleName();
}
