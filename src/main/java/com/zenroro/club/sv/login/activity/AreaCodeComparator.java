package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.base.ui.view.areacode.AreaCodeItem;

import java.util.Comparator;

class AreaCodeComparator implements Comparator<AreaCodeItem> {
    final AreaCodeActivity activity;

    AreaCodeComparator(AreaCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Which comparison is used depends only on the leading character of first.
     */
    public int compare(AreaCodeItem first, AreaCodeItem second) {
        if (com.github.promeg.pinyinhelper.Pinyin.isChinese(first.getName().charAt(0))) {
            return com.github.promeg.pinyinhelper.Pinyin.toPinyin(first.getName().charAt(0)).compareTo(com.github.promeg.pinyinhelper.Pinyin.toPinyin(second.getName().charAt(0)));
        }
        return first.getName().compareTo(second.getName());
    }
}
