// Stand-in for TUIKit's CustomFaceConfig: custom emoji sets; the chat stand-in has no emoji panel, so it holds none.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
