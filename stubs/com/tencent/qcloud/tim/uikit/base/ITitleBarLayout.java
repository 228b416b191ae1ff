// Stand-in for TUIKit's ITitleBarLayout: the places of a title bar's texts.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
