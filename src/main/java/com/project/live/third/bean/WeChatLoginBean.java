/*
 * A class with no fields or methods, so it carries no data.
 */
package com.project.live.third.bean;

public class WeChatLoginBean {
}
