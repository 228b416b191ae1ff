// Stand-in for TUIKit's ICustomMessageViewGroup: where a custom message's own view goes in its chat row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** The view fills the row's content area without a bubble. */
    void addMessageItemView(View view);

    /** The view goes inside the row's bubble. */
    void addMessageContentView(View view);
}
