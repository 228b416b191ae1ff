// Stand-in for TUIKit's IndexBarDataHelperImpl: pinyin through ICU's Han-Latin transliteration; the tag is its first
// letter A-Z, else "#".
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;
import java.util.Locale;

/**
 * Tags are computed from the pinyin that `convert` stores. Until that pinyin is set, or when its
 * first letter is not A-Z, the tag is "#".
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    private static Transliterator toLatin;

    @Override
    public void convert(List<? extends BaseIndexPinyinBean> data) {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        for (BaseIndexPinyinBean bean : data) {
            String target = bean.getTarget();
            bean.setBaseIndexPinyin(target == null ? "" : toLatin.transliterate(target).toUpperCase(Locale.US));
        }
    }

    @Override
    public void fillInexTag(List<? extends BaseIndexPinyinBean> data) {
        for (BaseIndexPinyinBean bean : data) {
            String pinyin = bean.getBaseIndexPinyin();
            char first = pinyin == null || pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }
}
