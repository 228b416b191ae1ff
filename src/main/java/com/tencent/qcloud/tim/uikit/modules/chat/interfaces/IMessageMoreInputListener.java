/*
 * Declares six no-argument callbacks, all of which an implementer must supply, plus a constant TAG
 * string.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public interface IMessageMoreInputListener {
    String TAG = "IMessageMoreInputListener";

    void onRed();

    void onLocation();

    void onCollection();

    void onVoice();

    void onCard();

    void onPrivatePic();
}
