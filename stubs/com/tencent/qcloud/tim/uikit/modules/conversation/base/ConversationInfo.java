// Stand-in for TUIKit's ConversationInfo: a conversation row of the stock list; the app passes it on and reads nothing.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
}
