// Stand-in for FaceUnity beautycontrolview's FilterEnum: the beauty filters offered (no pictures ship with the stand-in).
package com.faceunity.beautycontrolview;

import com.faceunity.beautycontrolview.entity.Filter;

import java.util.ArrayList;
import java.util.List;

public enum FilterEnum {
    origin("origin", "原图"),
    bailiang1("bailiang1", "白亮"),
    fennen1("fennen1", "粉嫩"),
    xiaoqingxin1("xiaoqingxin1", "小清新"),
    lengsediao1("lengsediao1", "冷色调"),
    nuansediao1("nuansediao1", "暖色调");

    public static final int FILTER_TYPE_BEAUTY_FILTER = 0;

    private final String filterName;
    private final String description;

    FilterEnum(String filterName, String description) {
        this.filterName = filterName;
        this.description = description;
    }

    private Filter filter() {
        // The picture id is 0, where the library gives each filter a drawable resource.
        return new Filter(filterName, 0, description, FILTER_TYPE_BEAUTY_FILTER);
    }

    public static List<Filter> getBeautyFilters() {
        List<Filter> filters = new ArrayList<>();
        for (FilterEnum e : values()) {
            filters.add(e.filter());
        }
        return filters;
    }
}
