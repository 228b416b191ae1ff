// Stand-in for TUIKit's IIndexBarDataHelper: fills the pinyin and index tag of indexed list items.
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.helper;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    void convert(List<? extends BaseIndexPinyinBean> data);

    void fillInexTag(List<? extends BaseIndexPinyinBean> data);
}
