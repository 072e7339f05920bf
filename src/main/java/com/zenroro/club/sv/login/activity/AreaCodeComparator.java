/*
 * Orders area entries for buildAreaCodeList. When either name starts with a Chinese character, the
 * pinyin of the two leading characters decides first; a tie, or two non-Chinese leading
 * characters, falls back to comparing full names as strings.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.base.ui.view.areacode.AreaCodeItem;

import java.util.Comparator;

class AreaCodeComparator implements Comparator<AreaCodeItem> {
    final AreaCodeActivity activity;

    AreaCodeComparator(AreaCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Names are ordered by the pinyin of their leading character, then by the full name.
     */
    public int compare(AreaCodeItem first, AreaCodeItem second) {
        // Both names must be non-empty, since charAt(0) is read.
        if (com.github.promeg.pinyinhelper.Pinyin.isChinese(first.getName().charAt(0))
                || com.github.promeg.pinyinhelper.Pinyin.isChinese(second.getName().charAt(0))) {
            int result = com.github.promeg.pinyinhelper.Pinyin.toPinyin(first.getName().charAt(0)).compareTo(com.github.promeg.pinyinhelper.Pinyin.toPinyin(second.getName().charAt(0)));
            if (result != 0) {
                return result;
            }
        }
        return first.getName().compareTo(second.getName());
    }
}
