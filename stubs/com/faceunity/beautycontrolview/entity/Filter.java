// Stand-in for FaceUnity beautycontrolview's Filter entity: a beauty filter's name, picture, shown description and type.
package com.faceunity.beautycontrolview.entity;

public class Filter {
    private final String filterName;
    private final int resId;
    private final String description;
    private final int filterType;

    public Filter(String filterName, int resId, String description, int filterType) {
        this.filterName = filterName;
        this.resId = resId;
        this.description = description;
        this.filterType = filterType;
    }

    public String filterName() {
        return filterName;
    }

    public int resId() {
        return resId;
    }

    public String description() {
        return description;
    }

    public int filterType() {
        return filterType;
    }
}
