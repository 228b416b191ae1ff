/*
 * Declares a class with only its TAG field, so instances carry no data.
 */
package com.project.live.ui.bean;

public class RegistBean {
    private final String TAG = RegistBean.class.getSimpleName();
}
