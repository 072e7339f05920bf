package com.zenroro.club.sv.base.ui.view.areacode;

/**
 * One row of the area code list: a country or region, its dialling code, the index letter of its
 * group, and whether it opens its group (then a header is drawn above it).
 */
public class AreaCodeItem {

    private String name;
    private String code;
    private String index;
    private boolean firstOfGroup;

    public AreaCodeItem(String name, String code) {
        this(name, code, null, false);
    }

    public AreaCodeItem(String name, String code, String index) {
        this(name, code, index, false);
    }

    public AreaCodeItem(String name, String code, String index, boolean firstOfGroup) {
        this.name = name;
        this.code = code;
        this.index = index;
        this.firstOfGroup = firstOfGroup;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isFirstOfGroup() {
        return firstOfGroup;
    }

    public void setFirstOfGroup(boolean firstOfGroup) {
        this.firstOfGroup = firstOfGroup;
    }
}
